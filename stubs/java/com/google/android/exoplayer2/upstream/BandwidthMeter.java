// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.upstream.BandwidthMeter type.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
