// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.upstream.TransferListener type.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
