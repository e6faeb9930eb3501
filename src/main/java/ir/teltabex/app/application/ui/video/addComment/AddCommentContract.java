/*
 * Defines the two-way contract for adding a comment: the presenter sends one video's comment and
 * reports success, or either kind of failure, back to the view.
 */
package ir.teltabex.app.application.ui.video.addComment;

import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface AddCommentContract {
    interface View {
        void showError(Throwable throwable);

        void showError(ArrayList<ApiError> apiErrors);

        void showCommentAdded();
    }

    interface Presenter {
        void sendComment(String videoId, String comment);
    }
}
