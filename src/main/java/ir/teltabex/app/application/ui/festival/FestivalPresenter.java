/*
 * Loads the festival result in two asynchronous steps: it first gets an authorization string from
 * AccountHelper, then hands it to FestivalHandler and forwards the outcome to the view. A failure
 * to get authorization and a request failure both go to showError(Throwable), while errors
 * reported by the server go to showError(ArrayList). The user's grade is read on demand from the
 * stored profile, not from the festival response.
 */
package ir.teltabex.app.application.ui.festival;

import android.content.Context;

import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.FestivalHandler;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.FestivalResult;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;

import java.util.ArrayList;

public class FestivalPresenter implements FestivalContract.Presenter {

    private FestivalContract.View view;

    private AccountHelper accountHelper;
    private FestivalHandler festivalHandler;

    FestivalPresenter(FestivalContract.View view, Context context) {
        this.view = view;
        accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
        festivalHandler = new FestivalHandler();
    }

    @Override
    public void getFestivalResult() {
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                // Moves to the private overload with the token; the public no-argument method
                // handles only the authorization step.
                getFestivalResult(authorization);
            }

            @Override
            public void onError(Throwable error) {
                view.showError(error);
            }
        });
    }

    @Override
    public Grade getUserGrade() {
        // Reads the grade from the profile held by AccountHelper, passing null as the argument. A
        // profile must exist, since getGrade is called on the result without a check.
        return accountHelper.getUserProfile(null).getGrade();
    }

    private void getFestivalResult(String authorization) {
        festivalHandler.getFestivalResult(authorization, new RetrofitHelper.ApiListener<FestivalResult>() {
            @Override
            public void onSuccess(FestivalResult festivalResult) {
                view.showFestivalResult(festivalResult);
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
                view.showError(apiErrors);
            }

            @Override
            public void onError(Throwable t) {
                view.showError(t);
            }
        });
    }
}
