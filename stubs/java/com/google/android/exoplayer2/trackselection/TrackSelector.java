// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.trackselection.TrackSelector: the
// track selector type given to ExoPlayerFactory.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
