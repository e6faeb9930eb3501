/*
 * Reads the stored user profile and hands it to the edit-profile view. It also sends an edited
 * User to AccountHelper for update and routes the outcome back to the view as a success signal, a
 * list of API errors or a thrown error.
 */
package ir.teltabex.app.application.ui.editprofile;

import android.content.Context;

import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

class EditProfilePresenter implements EditProfileContract.Presenter {

    private EditProfileContract.View view;
    private AccountHelper accountHelper;
    private Context context;

    EditProfilePresenter(EditProfileContract.View view, Context context) {
        this.view = view;
        this.context = context;
        this.accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
    }

    @Override
    public void getUserData() {
        // The profile is read synchronously with a null argument, and whatever the helper returns
        // is passed straight to the view.
        User user = accountHelper.getUserProfile(null);
        view.showUserData(user);
    }

    @Override
    public void updateUserData(User user) {
        // Each listener callback maps to one view method: success goes to userDataUpdated, API
        // errors to the list form of showError, and other failures to the Throwable form.
        accountHelper.updateUserProfile(user, new AccountHelper.UpdateProfileListener() {
            @Override
            public void onProfileUpdated() {
                view.userDataUpdated();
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
