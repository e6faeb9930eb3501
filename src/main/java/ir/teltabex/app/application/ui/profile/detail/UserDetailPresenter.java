/*
 * Reads the user from AccountHelper with a null listener and hands it straight to the view, so
 * each getUser call redraws the detail page synchronously.
 */
package ir.teltabex.app.application.ui.profile.detail;

import android.content.Context;

import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.User;

class UserDetailPresenter implements UserDetailContract.Presenter  {
    private UserDetailContract.View view;
    private AccountHelper accountHelper;

    UserDetailPresenter(UserDetailContract.View view, Context context) {
        this.view = view;
        accountHelper = new AccountHelper(context, null);
    }

    @Override
    public void getUser() {
        User user = accountHelper.getUserProfile(null);
        view.showUserDetail(user);
    }
}
