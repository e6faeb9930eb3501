/*
 * Fetches pages of the account's video history for the view. Each request first gets an
 * authorization string asynchronously from AccountHelper, then asks VideoRepository for LIMIT
 * items from the given offset. Replies for offset 0 go to showVideosHistory with the profile's
 * grade, and replies for other offsets go to showMoreVideos with only the grade id. Authorization
 * failures, API errors and other failures each go to the matching showError.
 */
package ir.teltabex.app.application.ui.profile.history;

import android.content.Context;

import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.VideoRepository;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

class VideosHistoryPresenter implements VideosHistoryContract.Presenter {

    /**
     * Page size. Because the fragment passes its loaded count as the offset, full pages give
     * offsets 0, 10, 20 and so on.
     */
    private static final int LIMIT = 10;
    private VideoRepository videoRepository;
    private VideosHistoryContract.View view;
    private AccountHelper accountHelper;

    VideosHistoryPresenter(VideosHistoryContract.View view, Context context) {
        this.view = view;
        accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
        CacheHelper<Video, String> cacheHelper = BaseApplication.getCacheHelperInstant(context, Video.class);
        videoRepository = new VideoRepository(context, cacheHelper);
    }

    @Override
    public void getVideosHistory(final long offset) {
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                // The offset is final, so the anonymous listener can still pass it on after the
                // authorization arrives.
                getVideosHistory(authorization, offset);
            }

            @Override
            public void onError(Throwable error) {
                view.showError(error);
            }
        });
    }

    private void getVideosHistory(String authorization, long offset) {
        videoRepository.getVideosHistory(authorization, offset, LIMIT, new RetrofitHelper.ApiListener<Pagination<Video>>() {
            @Override
            public void onSuccess(Pagination<Video> videoPagination) {
                // Zero marks a first load or a refresh, and the view then replaces its list
                // instead of appending to it.
                if (offset == 0) {
                    view.showVideosHistory(videoPagination, getGrade());
                } else {
                    view.showMoreVideos(videoPagination, getGrade().getId());
                }
            }

            @Override
            public void onApiError(ArrayList<ApiError> errors) {
                view.showError(errors);
            }

            @Override
            public void onError(Throwable error) {
                view.showError(error);
            }
        });
    }

    private Grade getGrade() {
        // The grade comes from the stored user profile each time a reply arrives, and the
        // presenter does not keep a copy of it.
        return accountHelper.getUserProfile(null).getGrade();
    }
}
