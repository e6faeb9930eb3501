/*
 * Passes the register request to an AccountHelper tied to AuthenticatorActivity and maps each
 * listener outcome onto the matching View method. An account that already exists is reported by an
 * exception from the register call itself, not through the listener, and is shown separately.
 */
package ir.teltabex.app.application.ui.authenticator.register;

import android.content.Context;

import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

class RegisterPresenter implements RegisterContract.Presenter {

  private final RegisterContract.View view;
  private AccountHelper accountHelper;

  RegisterPresenter(RegisterContract.View view, Context context) {
    this.view = view;
    // Each presenter creates its own AccountHelper from the context the fragment passes in.
    this.accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
  }

  @Override
  public void register(String firstName, String lastName, String phoneNumber, String password, long gradeId, User.Type userType) {
    try {
      accountHelper.register(firstName, lastName, phoneNumber, password, gradeId, userType, new AccountHelper.RegisterListener() {
        @Override
        public void onRegistered() {
          view.showRegisteredSuccessfully();
        }

        @Override
        public void onPhoneNumberError(String message) {
          view.showPhoneNumberError(message);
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
    } catch (AccountHelper.AccountAlreadyExistedException e) {
      e.printStackTrace();
      this.view.showAccountAlreadyExisted();
    }
  }

}
