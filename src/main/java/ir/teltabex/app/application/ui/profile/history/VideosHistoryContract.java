/*
 * Pairs the history screen with its presenter: the view asks for a page by offset, and the answer
 * comes back as a first page, a further page or one of two error kinds.
 */
package ir.teltabex.app.application.ui.profile.history;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface VideosHistoryContract {
    interface View {
        void showVideosHistory(Pagination<Video> videoPagination, Grade grade);

        void showMoreVideos(Pagination<Video> videoPagination, Long gradeId);

        void showError(Throwable error);

        void showError(ArrayList<ApiError> apiErrors);
    }

    interface Presenter {
        /**
         * The argument is the offset to load from, and zero routes the reply to showVideosHistory.
         */
        void getVideosHistory(long loadedItemsCount);
    }
}
