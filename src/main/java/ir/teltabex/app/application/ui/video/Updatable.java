package ir.teltabex.app.application.ui.video;

import ir.teltabex.app.business.model.Video;

/**
 * Updates the state of views for the given video.
 */
public interface Updatable {
    void update(Video video);
}
