/*
 * Declares the featured-videos presenter, which takes a method name and an offset. It also
 * declares the view callbacks: first page, further page, done signal and two error forms.
 */
package ir.teltabex.app.application.ui.featuredvideos;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface FeaturedVideosContract {

    interface Presenter {
        void getVideos(String methodName, long offset);
    }

    interface View {
        void showVideos(Pagination<Video> videos, Grade grade);

        void showMoreVideos(Pagination<Video> videos, Long gradeId);

        void showDoneLoading();

        void showError(ArrayList<ApiError> apiErrors);

        void showError(Throwable throwable);
    }
}
