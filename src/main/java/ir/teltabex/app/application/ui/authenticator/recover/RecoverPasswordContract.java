/*
 * Lists what the two-step password recovery screen shows and asks for. The presenter first sends
 * an SMS token for a phone number, then resets the password using that number, the token and a new
 * password.
 */
package ir.teltabex.app.application.ui.authenticator.recover;

import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface RecoverPasswordContract {

    interface View {
        void showTokenSent();

        void showPasswordReset();

        void showError(ArrayList<ApiError> apiErrors);

        void showError(String message);

        void showError(Throwable throwable);

        void showInvalidToken();
    }

    interface Presenter {
        void sendTokenSms(String phoneNumber);

        void recoverPassword(String phoneNumber, String token, String newPassword);
    }
}
