// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.DefaultLoadControl: the default
// buffering policy (nothing to configure in the stand-in).
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {

    public DefaultLoadControl() {
    }
}
