// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.source.ExtractorMediaSource: a media
// source for one stream URI (the stand-in only keeps the URI).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public final class ExtractorMediaSource implements MediaSource {

    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
    }

    /**
     * The stream URI this source was made for, for tests.
     */
    public Uri getUri() {
        return uri;
    }

    public interface EventListener {

        void onLoadError(IOException error);
    }
}
