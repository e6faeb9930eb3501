// Stand-in for ExoPlayer r2.1's com.google.android.exoplayer2.extractor.DefaultExtractorsFactory:
// the default container-format factory (the stand-in parses nothing).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

    public DefaultExtractorsFactory() {
    }
}
