/*
 * Drives phone confirmation through an AccountHelper and reports each outcome to the view.
 * Confirming the code chains three asynchronous calls: confirm the number, log in with the same
 * phone number and password, then fetch the user profile. The profile decides the ending. A user
 * with a grade is done, and one without is sent to pick a grade, with setGrade finishing the flow
 * once the server accepts it. Every failure along the chain goes to one of the view's error
 * methods.
 */
package ir.teltabex.app.application.ui.authenticator.confirm;

import android.content.Context;

import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.TokenError;

import java.util.ArrayList;

class ConfirmPresenter implements ConfirmContract.Presenter {

    private ConfirmContract.View view;

    private AccountHelper accountHelper;

    ConfirmPresenter(ConfirmContract.View view, Context context) {
        this.view = view;
        this.accountHelper = new AccountHelper(context, null);
    }

    @Override
    public void confirmPhoneNumber(final String phoneNumber, final String password, String confirmationCode) {
        accountHelper.confirmPhoneNumber(phoneNumber, confirmationCode, new AccountHelper.ConfirmationListener() {
            @Override
            public void onPhoneNumberConfirmed() {
                // The password taken from the screen's arguments is reused here, so a successful
                // confirmation also signs the user in without asking again.
                login(phoneNumber, password);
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
    public void resendConfirmationSms(String phoneNumber) {
        accountHelper.resendConfirmationSms(phoneNumber, new AccountHelper.ResendConfirmationSmsListener() {
            @Override
            public void onConfirmationSmsResend() {
                view.showConfirmationSmsResent();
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
    public void setGrade(Grade grade) {
        accountHelper.setGrade(grade, new AccountHelper.SetGradeListener() {
            @Override
            public void onGradeSet() {
                // Reaching this after a grade was picked ends the flow the same way as for a user
                // who already had a grade.
                view.showConfirmedSuccessfully();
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

    /**
     * Maps login results to the view. The wrong-credentials, not-confirmed and token failures are
     * all shown here as plain messages.
     */
    private void login(final String phoneNumber, final String password) {
        try {
            accountHelper.login(phoneNumber, password, new AccountHelper.LoginListener() {
                @Override
                public void onLoggedIn() {
                    getUserInfo();
                }

                @Override
                public void onWrongPhoneNumberOrPasswordError(String errorMessage) {
                    view.showError(errorMessage);
                }

                @Override
                public void onNotConfirmedError(String errorMessages) {
                    view.showError(errorMessages);
                }

                @Override
                public void onTokenError(TokenError tokenError) {
                    view.showError(tokenError.getMessage());
                }

                @Override
                public void onError(Throwable throwable) {
                    view.showError(throwable);
                }
            });
        } catch (AccountHelper.AccountAlreadyExistedException e) {
            // AccountAlreadyExistedException comes from the login call itself rather than from a
            // listener callback, so it is caught around the call.
            e.printStackTrace();
            view.showAccountAlreadyExisted();
        }
    }

    private void getUserInfo() {
        accountHelper.getUserProfile(new AccountHelper.ApiListener<User>() {
            @Override
            public void onSuccess(User user) {
                // A null grade means the profile has none yet, so the view is asked to collect one
                // before the flow can end.
                if (user.getGrade() != null) {
                    view.showConfirmedSuccessfully();
                } else {
                    view.showGrades();
                }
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
