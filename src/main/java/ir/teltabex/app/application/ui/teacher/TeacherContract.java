/*
 * Defines how the teacher screen and its presenter talk: the presenter's two requests are answered
 * through the View methods. A first page of videos (offset 0) goes to showTeacherVideos and later
 * pages go to showMoreVideos.
 */
package ir.teltabex.app.application.ui.teacher;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.model.accounting.UserDetail;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface TeacherContract {

    interface View {

        void showTeacherDetail(UserDetail userDetail);

        void showTeacherVideos(Pagination<Video> videoPagination, Grade grade);

        void showMoreVideos(Pagination<Video> videoPagination, Long gradeId);

        void showError(ArrayList<ApiError> apiErrors);

        void showError(Throwable throwable);
    }

    interface Presenter {

        void getTeacherInfo(String teacherId);

        void getTeacherVideos(String teacherId, long offset);
    }
}
