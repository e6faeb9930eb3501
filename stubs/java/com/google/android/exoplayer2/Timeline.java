// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.Timeline: the parameter type of
// ExoPlayer.EventListener.onTimelineChanged.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
