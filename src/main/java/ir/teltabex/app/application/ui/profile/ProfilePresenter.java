/*
 * Loads the profile for the profile screen through AccountHelper. getUserData passes a listener
 * whose callbacks send a fetched user to showUser, API errors to the no-argument showError, and
 * throwables to showError(Throwable). The user that getUserProfile returns is shown at once
 * through showCachedUser.
 */
package ir.teltabex.app.application.ui.profile;

import android.content.Context;

import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

class ProfilePresenter implements ProfileContract.Presenter {
    private ProfileContract.View view;
    private AccountHelper accountHelper;

    ProfilePresenter(ProfileContract.View view, Context context) {
        this.view = view;
        accountHelper = new AccountHelper(context, null);
    }

    @Override
    public void getUserData() {
        User cachedUser = accountHelper.getUserProfile(new AccountHelper.ApiListener<User>() {
            @Override
            public void onSuccess(User data) {
                view.showUser(data);
            }

            @Override
            public void onApiErrors(ArrayList<ApiError> errors) {
                view.showError();
            }

            @Override
            public void onError(Throwable error) {
                view.showError(error);

            }
        });

        // The returned user is shown without waiting for the listener; showCachedUser reads its
        // first and last names, so the returned user is expected to be non-null.
        view.showCachedUser(cachedUser);
    }
}
