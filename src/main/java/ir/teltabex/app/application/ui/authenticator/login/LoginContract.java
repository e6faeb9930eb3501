/*
 * Defines the login screen's two sides. The presenter takes login and grade requests, and the view
 * gets success, a grade prompt, two credential errors, the existing-account case, or one of three
 * general error shapes.
 */
package ir.teltabex.app.application.ui.authenticator.login;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface LoginContract {

    interface Presenter {

        void login(String phoneNumber, String password);

        void setGrade(Grade grade);
    }

    interface View {

        void showLoggedInSuccessfully();

        void showGrades();

        void showInvalidPhoneNumberOrPasswordError(String message);

        void showPhoneNumberNotConfirmedError(String message);

        void showAccountAlreadyExisted();

        void showError(ArrayList<ApiError> apiErrors);

        void showError(String errorMessage);

        void showError(Throwable throwable);
    }
}
