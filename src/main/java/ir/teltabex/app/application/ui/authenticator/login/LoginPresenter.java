/*
 * Logs a user in through an AccountHelper, then fetches the profile to decide whether the flow is
 * done or a grade must be picked first; setGrade completes the grade case. Credential and
 * confirmation failures get their own view methods so the screen can react to them, while other
 * failures go to the general error methods.
 */
package ir.teltabex.app.application.ui.authenticator.login;

import android.content.Context;

import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.TokenError;

import java.util.ArrayList;

class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View view;

    private AccountHelper accountHelper;

    LoginPresenter(LoginContract.View view, Context context) {
        this.view = view;
        this.accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
    }

    @Override
    public void login(String phoneNumber, String password) {
        try {
            accountHelper.login(phoneNumber, password, new AccountHelper.LoginListener() {
                @Override
                public void onLoggedIn() {
                    // Login alone does not finish the flow; the profile fetched next decides the
                    // ending.
                    getUserInfo();
                }

                @Override
                public void onWrongPhoneNumberOrPasswordError(String errorMessage) {
                    view.showInvalidPhoneNumberOrPasswordError(errorMessage);
                }

                @Override
                public void onNotConfirmedError(String errorMessages) {
                    // Routed separately because the view sends an unconfirmed number on to the
                    // confirmation screen.
                    view.showPhoneNumberNotConfirmedError(errorMessages);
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
            // AccountAlreadyExistedException is thrown by the login call itself, so it is caught
            // around the call rather than reported through the listener.
            e.printStackTrace();
            view.showAccountAlreadyExisted();
        }
    }

    @Override
    public void setGrade(Grade grade) {
        accountHelper.setGrade(grade, new AccountHelper.SetGradeListener() {
            @Override
            public void onGradeSet() {
                // Sent only once the server has accepted the picked grade.
                view.showLoggedInSuccessfully();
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

    private void getUserInfo() {
        accountHelper.getUserProfile(new AccountHelper.ApiListener<User>() {
            @Override
            public void onSuccess(User user) {
                // A profile without a grade asks the view to collect one; setGrade then ends the
                // flow on success.
                if (user.getGrade() != null) {
                    view.showLoggedInSuccessfully();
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
