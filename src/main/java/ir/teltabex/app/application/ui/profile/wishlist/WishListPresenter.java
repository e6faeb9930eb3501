/*
 * Loads pages of the account's wish list for the view. Every request first fetches an
 * authorization string asynchronously through AccountHelper, then asks VideoRepository for LIMIT
 * items from the given offset. Offset 0 replies go to showWishList with the profile's grade, and
 * later offsets go to showMoreVideos with the grade id only. Authorization, API and other failures
 * are passed to the view's onError overloads.
 */
package ir.teltabex.app.application.ui.profile.wishlist;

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

class WishListPresenter implements WishListContract.Presenter {

    /**
     * Items per request. Since the fragment's loaded count is the offset, full pages are requested
     * at 0, 10, 20 and so on.
     */
    private static final int LIMIT = 10;
    private WishListContract.View view;
    private AccountHelper accountHelper;
    private VideoRepository videoRepository;

    WishListPresenter(WishListContract.View view, Context context) {
        this.view = view;
        accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
        CacheHelper<Video, String> cacheHelper = BaseApplication.getCacheHelperInstant(context, Video.class);
        videoRepository = new VideoRepository(context, cacheHelper);
    }

    @Override
    public void getWishList(final long loadedItemCounts) {
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                // The count arrives as loadedItemCounts and is passed on as the offset once
                // authorization succeeds.
                getWishList(authorization, loadedItemCounts);
            }

            @Override
            public void onError(Throwable error) {
                view.onError(error);
            }
        });
    }

    private void getWishList(String authorization, long offset) {
        videoRepository.getWishList(authorization, offset, LIMIT, new RetrofitHelper.ApiListener<Pagination<Video>>() {
            @Override
            public void onSuccess(Pagination<Video> videoPagination) {
                // Zero means a first load or a refresh, so the view replaces its list instead of
                // appending to it.
                if (offset == 0) {
                    view.showWishList(videoPagination, getGrade());
                } else {
                    view.showMoreVideos(videoPagination, getGrade().getId());
                }
            }

            @Override
            public void onApiError(ArrayList<ApiError> errors) {
                view.onError(errors);
            }

            @Override
            public void onError(Throwable error) {
                view.onError(error);
            }
        });
    }

    private Grade getGrade() {
        // The grade is read from the stored profile whenever a reply arrives, and the presenter
        // does not keep a copy of it.
        return accountHelper.getUserProfile(null).getGrade();
    }
}
