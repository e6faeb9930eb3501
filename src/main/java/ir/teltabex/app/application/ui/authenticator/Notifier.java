/*
 * Lists the callbacks the sign-in screen answers: ending the flow, toggling progress, moving to
 * each step and reporting errors from API error lists, plain text or throwables.
 */
package ir.teltabex.app.application.ui.authenticator;

import android.support.annotation.NonNull;

import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

public interface Notifier {

    void onLoggedIn();

    void onCanceled();

    void showProgress(boolean show);

    void showLogin(@NonNull String phoneNumber);

    void showRegister(@NonNull String phoneNumber);

    void showPhoneNumber();

    void showConfirm(@NonNull String phoneNumber, @NonNull String password);

    void showRecoverPassword();

    void showError(ArrayList<ApiError> apiErrors);

    void showError(String errorMessage);

    void showError (Throwable throwable);
}
