// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.SimpleExoPlayer: renders and loads
// nothing, but walks the playback states and tells the listeners. prepare posts STATE_BUFFERING
// then STATE_READY on the main Looper; stop posts STATE_IDLE; after release no callback is made.
// setPlayWhenReady tells the listeners at once when the flag changes.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private MediaSource mediaSource;
    // Bumped by prepare, stop and release, so state changes posted before them are dropped.
    private int generation;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        generation++;
        postState(STATE_BUFFERING);
        postState(STATE_READY);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (EventListener listener : listeners)
                listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void stop() {
        generation++;
        postState(STATE_IDLE);
    }

    @Override
    public void release() {
        generation++;
        listeners.clear();
    }

    /**
     * The source last given to prepare (kept after stop), for tests.
     */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    private void postState(final int state) {
        final int postedGeneration = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (postedGeneration == generation && playbackState != state) {
                    playbackState = state;
                    for (EventListener listener : listeners)
                        listener.onPlayerStateChanged(playWhenReady, state);
                }
            }
        });
    }
}
