/*
 * Callback through which a Video object is handed to its implementer.
 */
package ir.teltabex.app.application.ui.video;

import ir.teltabex.app.business.model.Video;

public interface OnVideoProvideListener {
    void onVideoProvide(Video video);
}
