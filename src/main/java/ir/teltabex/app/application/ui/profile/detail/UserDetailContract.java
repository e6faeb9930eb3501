/*
 * Pairs the user detail page with its presenter: a load call and a display callback.
 */
package ir.teltabex.app.application.ui.profile.detail;

import ir.teltabex.app.business.model.User;

interface UserDetailContract {
    interface Presenter {
        void getUser();
    }

    interface View {
        void showUserDetail(User user);
    }
}
