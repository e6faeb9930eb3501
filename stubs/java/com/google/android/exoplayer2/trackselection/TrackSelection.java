// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.trackselection.TrackSelection and
// its Factory type.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
