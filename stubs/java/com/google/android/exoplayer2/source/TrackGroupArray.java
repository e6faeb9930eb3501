// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.source.TrackGroupArray: a parameter
// type of ExoPlayer.EventListener.onTracksChanged.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
