/*
 * Loads a video's comments: it first gets an authorization from the account helper, then makes a
 * repository request with it. The repository result reaches the view twice: the value it returns
 * right away goes to showComments at once, and the listener later sends the fetched list or an
 * error. The view is held for the presenter's whole life.
 */
package ir.teltabex.app.application.ui.video.comments;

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

class CommentsPresenter implements CommentsContract.Presenter {
    private final CommentRepository commentRepository;
    /**
     * All results and failures are sent here.
     */
    private CommentsContract.View view;

    private AccountHelper accountHelper;

    CommentsPresenter(CommentsContract.View view, Context context) {
        this.view = view;
        accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
        CacheHelper<Comment, String> cacheHelper = BaseApplication.getCacheHelperInstant(context, Comment.class);
        commentRepository = new CommentRepository(context, cacheHelper);
    }

    @Override
    public void getComments(final String videoId) {
        // If authorization fails, the view gets the throwable and no repository call is made.
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(final String authorization) {
                getComments(authorization, videoId);
            }

            @Override
            public void onError(final Throwable throwable) {
                view.showError(throwable);
            }
        });
    }

    private void getComments(String authorization, String videoId) {
        // onSuccess may call showComments again after the immediate value below, so the view must
        // accept more than one list per request.
        ArrayList<Comment> comments = commentRepository.getComments(authorization, videoId, new RetrofitHelper.ApiListener<ArrayList<Comment>>() {
            @Override
            public void onSuccess(final ArrayList<Comment> response) {
                view.showComments(response);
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

        // The returned value is passed on as it is; the fragment treats null as not loaded, so its
        // spinner stays until the listener delivers.
        view.showComments(comments);
    }
}
