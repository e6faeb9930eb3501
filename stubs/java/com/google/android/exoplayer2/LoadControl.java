// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.LoadControl: the buffering policy type
// passed to ExoPlayerFactory (the stand-in player loads nothing).
package com.google.android.exoplayer2;

public interface LoadControl {
}
