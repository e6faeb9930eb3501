// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
// (the stand-in opens no data source).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener<? super DataSource> listener) {
    }
}
