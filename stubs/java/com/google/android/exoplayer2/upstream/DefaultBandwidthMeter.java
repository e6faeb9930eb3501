// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (the
// stand-in measures nothing).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {

    public DefaultBandwidthMeter() {
    }
}
