// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.extractor.ExtractorsFactory: the
// container-format factory type given to ExtractorMediaSource.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
