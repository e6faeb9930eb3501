// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.trackselection.TrackSelectionArray:
// a parameter type of ExoPlayer.EventListener.onTracksChanged.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
