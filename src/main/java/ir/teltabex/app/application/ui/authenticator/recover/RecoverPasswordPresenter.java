/*
 * Turns the recovery view's two requests into AccountHelper calls and maps each listener callback
 * onto one view method. Token sending reports success, API errors or a throwable. Password reset
 * adds an invalid-token case, which the view shows with its own message.
 */
package ir.teltabex.app.application.ui.authenticator.recover;

import android.content.Context;

import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

class RecoverPasswordPresenter implements RecoverPasswordContract.Presenter {
    private AccountHelper accountHelper;

    private RecoverPasswordContract.View view;

    RecoverPasswordPresenter(RecoverPasswordContract.View view, Context context) {
        this.view = view;
        // Only the context is given to the helper here, with null in place of the activity class
        // the sign-in presenter passes.
        this.accountHelper = new AccountHelper(context, null);
    }

    @Override
    public void sendTokenSms(String phoneNumber) {
        // Success only tells the view the SMS was sent, and the view then switches itself into
        // reset mode.
        accountHelper.sendPasswordResetTokenSms(phoneNumber, new AccountHelper.PasswordResetTokenListener() {
            @Override
            public void onPasswordResetTokenSmsSent() {
                view.showTokenSent();
            }

            @Override
            public void onApiErrors(ArrayList<ApiError> apiErrors) {
                view.showError(apiErrors);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }
        });
    }

    @Override
    public void recoverPassword(String phoneNumber, String token, String newPassword) {
        // A rejected token comes back through onInvalidTokenError, separate from the general
        // API-error list, so the view can show its own invalid-token message.
        accountHelper.resetPassword(phoneNumber, token, newPassword, new AccountHelper.ResetPasswordListener() {
            @Override
            public void onPasswordReset() {
                view.showPasswordReset();
            }

            @Override
            public void onInvalidTokenError() {
                view.showInvalidToken();
            }

            @Override
            public void onApiErrors(ArrayList<ApiError> apiErrors) {
                view.showError(apiErrors);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }
        });
    }
}
