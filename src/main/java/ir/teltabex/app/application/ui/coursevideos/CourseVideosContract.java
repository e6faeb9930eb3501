/*
 * Defines the calls between the course videos screen and its presenter: the presenter takes a
 * course id and offset and answers with a first page, a further page, API errors or a failure.
 */
package ir.teltabex.app.application.ui.coursevideos;

import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface CourseVideosContract {
    interface View {
        void showVideos(Pagination<Video> paginationVideos);

        void showMoreVideos(Pagination paginationVideos);

        void showError(ArrayList<ApiError> apiErrors);

        void showError(Throwable throwable);
    }

    interface Presenter {
        void logCourseViewEvent(long courseId);
        void getVideos(Long courseId, long offset);
    }
}
