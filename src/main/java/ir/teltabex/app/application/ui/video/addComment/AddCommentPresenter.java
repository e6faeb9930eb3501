/*
 * Sends a new comment for a video in two asynchronous steps: it first asks the account helper for
 * an authorization, then passes that to the comment repository together with the video id and the
 * text. Each outcome is reported to the view: an authorization failure, an API error list or a
 * request failure goes to showError, and success calls showCommentAdded. The view is held for the
 * presenter's whole life, and no other state is kept between calls.
 */
package ir.teltabex.app.application.ui.video.addComment;

import android.content.Context;

import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.CommentRepository;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Comment;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

class AddCommentPresenter implements AddCommentContract.Presenter {
    /**
     * Receives every outcome; the listener callbacks call it directly.
     */
    private final AddCommentContract.View view;

    private AccountHelper accountHelper;
    private CommentRepository commentRepository;

    AddCommentPresenter(AddCommentContract.View view, Context context) {
        this.view = view;

        accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
        // The repository is built on the application's cache helper for Comment.
        CacheHelper<Comment, String> cacheHelper = BaseApplication.getCacheHelperInstant(context, Comment.class);
        commentRepository = new CommentRepository(context, cacheHelper);
    }

    @Override
    public void sendComment(final String videoId, final String comment) {
        // An authorization is fetched before every send, and the request goes out only once it
        // arrives, so a failure here never reaches the repository.
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(final String authorization) {
                // This calls the private three-argument overload, not this method, so there is no
                // recursion.
                sendComment(authorization, videoId, comment);
            }

            @Override
            public void onError(final Throwable throwable) {
                view.showError(throwable);
            }
        });
    }

    private void sendComment(String authorization, String videoId, String comment) {
        // The response body is ignored; any success counts as the comment having been added.
        commentRepository.addComment(authorization, videoId, comment, new RetrofitHelper.ApiListener<Object>() {
            @Override
            public void onSuccess(final Object response) {
                view.showCommentAdded();
            }

            @Override
            public void onApiError(final ArrayList<ApiError> apiErrors) {
                view.showError(apiErrors);
            }

            @Override
            public void onError(final Throwable throwable) {
                view.showError(throwable);
            }
        });
    }
}
