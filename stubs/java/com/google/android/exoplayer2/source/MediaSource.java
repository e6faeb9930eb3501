// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.source.MediaSource: the media type
// given to ExoPlayer.prepare.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
