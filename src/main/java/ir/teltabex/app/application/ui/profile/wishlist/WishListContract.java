/*
 * Pairs the wish-list screen with its presenter: the presenter is asked for a page by the number
 * of items already loaded, and it answers with a first page, a later page or an error.
 */
package ir.teltabex.app.application.ui.profile.wishlist;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface WishListContract {
    interface View {
        void showWishList(Pagination<Video> videoPagination, Grade grade);

        void showMoreVideos(Pagination<Video> videoPagination, Long gradeId);

        void onError(Throwable error);

        void onError(ArrayList<ApiError> apiErrors);
    }

    interface Presenter {
        /**
         * The count serves as the offset, and 0 sends the reply to showWishList.
         */
        void getWishList(long loadedItemCounts);
    }

}
