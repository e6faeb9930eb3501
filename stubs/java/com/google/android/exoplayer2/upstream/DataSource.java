// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.upstream.DataSource and its Factory
// type (the stand-in reads no data).
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
