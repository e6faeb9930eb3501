/*
 * Defines the two-way contract for the phone-number step: the presenter checks a number, and the
 * view receives either a registered flag or errors.
 */
package ir.teltabex.app.application.ui.authenticator.phonenumber;

import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

public interface PhoneNumberContract {

    interface View {
        void showResult(boolean isRegistered);

        void showError(ArrayList<ApiError> errors);

        void showError(Throwable throwable);
    }

    interface Presenter {
        void checkPhoneNumber(String phoneNumber);
    }
}
