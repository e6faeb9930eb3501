/*
 * Pairs a teacher-detail screen with its presenter: the presenter takes a teacher id and answers
 * through one success and two error callbacks.
 */
package ir.teltabex.app.application.ui.video.teacher;

import ir.teltabex.app.business.model.accounting.UserDetail;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface TeacherContract {

    interface View {
        void showTeacherDetail(UserDetail userDetail);

        void showError(ArrayList<ApiError> apiErrors);

        void showError(Throwable throwable);
    }

    interface Presenter {
        void getTeacherInfo(String teacherId);
    }
}
