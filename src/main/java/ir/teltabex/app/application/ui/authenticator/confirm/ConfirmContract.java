/*
 * Defines the two sides of the phone confirmation screen. The presenter takes confirm, resend and
 * grade requests, and the view receives each outcome, including three error shapes: a list of
 * ApiError, a message string, or a Throwable.
 */
package ir.teltabex.app.application.ui.authenticator.confirm;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface ConfirmContract {

    interface Presenter {

        void confirmPhoneNumber(String phoneNumber, String password, String confirmationCode);

        void resendConfirmationSms(String phoneNumber);

        void setGrade(Grade grade);
    }

    interface View {

        void showConfirmedSuccessfully();

        void showConfirmationSmsResent();

        void showGrades();

        void showAccountAlreadyExisted();

        void showError(ArrayList<ApiError> apiErrors);

        void showError(String errorMessage);

        void showError(Throwable throwable);
    }
}
