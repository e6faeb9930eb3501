// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection:
// only its Factory, which the stand-in player does not use.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveVideoTrackSelection implements TrackSelection {

    private AdaptiveVideoTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {

        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
