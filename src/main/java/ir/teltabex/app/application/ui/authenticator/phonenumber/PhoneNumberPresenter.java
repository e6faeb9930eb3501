/*
 * Bridges the phone-number view to AccountHelper. Each check passes the number with a listener
 * whose three callbacks forward a registered flag, a list of API errors or a throwable straight to
 * the view.
 */
package ir.teltabex.app.application.ui.authenticator.phonenumber;

import android.content.Context;

import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

class PhoneNumberPresenter implements PhoneNumberContract.Presenter {
    private AccountHelper accountHelper;

    private PhoneNumberContract.View view;

    PhoneNumberPresenter(PhoneNumberContract.View view, Context context) {
        this.view = view;
        // The helper gets the context and the AuthenticatorActivity class and is reused for every
        // check.
        this.accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
    }

    @Override
    public void checkPhoneNumber(String phoneNumber) {
        // Each call passes a fresh listener, so results arrive through its callbacks rather than
        // as a return value, and each callback calls exactly one view method.
        accountHelper.checkUserRegisteredBefore(phoneNumber, new AccountHelper.CheckPhoneNumberListener() {

            @Override
            public void onPhoneNumberChecked(boolean isRegistered) {
                view.showResult(isRegistered);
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
