package ir.teltabex.app.application.ui.search;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface SearchContract {
    interface View {
        /**
         * Receives the offset-0 page; grade is the user's, for the video rows.
         */
        void showVideos(Pagination<Video> pagination, Grade grade);

        void showMoreVideos(Pagination<Video> pagination);

        void showError(ArrayList<ApiError> apiErrors);

        void showError(Throwable throwable);
    }

    interface Presenter {
        /**
         * offset is the number of videos already loaded; 0 starts a new search and logs it.
         */
        void search(String query, long offset);
    }
}
