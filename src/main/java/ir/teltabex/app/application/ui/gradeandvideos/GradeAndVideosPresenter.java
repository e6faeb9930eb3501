/*
 * Fetches one page of a grade's festival videos. It first gets an authorization string from
 * AccountHelper, then asks FestivalHandler for LIMIT items starting at the given offset. On
 * success it tells the view to stop its loading indicator, then routes the page by offset: zero
 * goes to showVideos with the user's grade, any other value to showMoreVideos. API errors and
 * failures, including a failure to get authorization, go to the matching showError overload.
 */
package ir.teltabex.app.application.ui.gradeandvideos;

import android.content.Context;

import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.FestivalHandler;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;

import java.util.ArrayList;

class GradeAndVideosPresenter implements GradeAndVideosContract.Presenter {

    /**
     * This page size is sent with every request; the activity advances its offset by the number of
     * items actually returned, not by this value.
     */
    private static final int LIMIT = 10;

    private GradeAndVideosContract.View view;
    private AccountHelper accountHelper;
    private FestivalHandler festivalHandler;

    GradeAndVideosPresenter(GradeAndVideosContract.View view, Context context) {
        this.view = view;
        accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
        festivalHandler = new FestivalHandler();
    }

    @Override
    public void getVideos(final long gradeId, final long offset) {
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                // gradeId and offset are final so the anonymous listener can still use them when
                // authorization arrives later.
                getVideos(authorization, gradeId, offset);
            }

            @Override
            public void onError(Throwable error) {
                view.showError(error);
            }
        });
    }

    private void getVideos(String authorization, long gradeId, final long offset) {
        festivalHandler.getFestivalVideos(authorization, gradeId, offset, LIMIT, new RetrofitHelper.ApiListener<Pagination<Video>>() {
            @Override
            public void onSuccess(Pagination<Video> videoPagination) {
                view.showDoneLoading();
                // Offset 0 marks a first load or a refresh, so the view rebuilds its list; any
                // other offset makes it append.
                if (offset == 0)
                    view.showVideos(videoPagination, getGrade());
                else
                    view.showMoreVideos(videoPagination, getGrade().getId());
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
                view.showError(apiErrors);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }

    private Grade getGrade() {
        // The grade comes from the stored user profile, whatever gradeId was requested, and the
        // profile must exist because getGrade is called on it without a check.
        return accountHelper.getUserProfile(null).getGrade();
    }
}
