// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.trackselection.DefaultTrackSelector
// (the stand-in player selects no tracks).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveVideoTrackSelectionFactory) {
    }
}
