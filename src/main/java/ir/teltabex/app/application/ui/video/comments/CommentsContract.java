/*
 * Defines the contract for loading a video's comments: the presenter fetches them by video id, and
 * the view receives either the list or one of two kinds of failure, API errors or a thrown error.
 */
package ir.teltabex.app.application.ui.video.comments;

import ir.teltabex.app.business.model.Comment;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface CommentsContract {
    interface View {
        void showError(final ArrayList<ApiError> apiErrors);

        void showError(Throwable throwable);

        void showComments(final ArrayList<Comment> comments);
    }

    interface Presenter {
        void getComments(String videoId);
    }
}
