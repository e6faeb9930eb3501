// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.ExoPlaybackException: the error
// type given to ExoPlayer.EventListener.onPlayerError.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
