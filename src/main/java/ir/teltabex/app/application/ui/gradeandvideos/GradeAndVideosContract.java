/*
 * Links the grade videos screen with its presenter: the view asks for a page by grade id and
 * offset, and the presenter answers with showVideos for a first page, showMoreVideos for later
 * pages, or an error.
 */
package ir.teltabex.app.application.ui.gradeandvideos;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface GradeAndVideosContract {

    interface Presenter {
        /**
         * The second argument is the offset, meaning how many items the view has already loaded.
         */
        void getVideos(long gradeId, long loadedItemCounts);
    }

    interface View {
        void showVideos(Pagination<Video> videoPagination, Grade grade);

        void showMoreVideos(Pagination<Video> videoPagination, Long gradeId);

        void showDoneLoading();

        void showError(ArrayList<ApiError> apiErrors);

        void showError(Throwable t);
    }
}
