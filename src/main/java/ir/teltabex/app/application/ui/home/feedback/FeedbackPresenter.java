/*
 * Sends feedback in two callback steps: it first asks AccountHelper for an authorization value,
 * then passes that value and the text to FeedbackHandler. Each result is forwarded to the View:
 * success to showFeedbackSent, a server error list to showError(list), and any other failure from
 * either step to showError(Throwable).
 */
package ir.teltabex.app.application.ui.home.feedback;

import android.content.Context;

import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.FeedbackHandler;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;

import java.util.ArrayList;

class FeedbackPresenter implements FeedbackContract.Presenter {
    private final FeedbackContract.View view;
    private final Context context;

    private AccountHelper accountHelper;
    private FeedbackHandler feedbackHandler;

    FeedbackPresenter(FeedbackContract.View view, Context context) {
        this.view = view;
        this.context = context;
        accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
        feedbackHandler = new FeedbackHandler();
    }

    @Override
    public void sendFeedback(final String feedback) {
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                // Calls the private two-argument overload, so the request is made only after an
                // authorization value is obtained.
                sendFeedback(authorization, feedback);
            }

            @Override
            public void onError(Throwable error) {
                view.showError(error);
            }
        });
    }

    private void sendFeedback(String authorization, String feedback) {
        // The ApiListener has three outcomes, and each one reaches exactly one View method.
        feedbackHandler.sendFeedback(authorization, feedback, new RetrofitHelper.ApiListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                view.showFeedbackSent();
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
                view.showError(apiErrors);
            }

            @Override
            public void onError(Throwable error) {
                view.showError(error);
            }
        });
    }
}
