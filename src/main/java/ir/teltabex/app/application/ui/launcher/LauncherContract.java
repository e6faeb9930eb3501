/*
 * Declares both sides of the launch screen. The presenter answers account questions and starts
 * grade saving, the update check and the video check, and reports each outcome back through one
 * View callback.
 */
package ir.teltabex.app.application.ui.launcher;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface LauncherContract {
    interface View {
        void showForceUpdate();

        void showGradeSetSuccessfully();

        void showError(Throwable error);

        void showError(ArrayList<ApiError> apiErrors);

        void videoExists(String videoId);

        void showVideoDoesNotExistError();

        void showCheckVideoExistenceError(Throwable error);
    }

    interface Presenter {
        boolean isUserRegistered();

        boolean isUserGradeSet();

        void setGrade(Grade grade);

        void checkForUpdate();

        void isVideoExist(String videoId);
    }
}
