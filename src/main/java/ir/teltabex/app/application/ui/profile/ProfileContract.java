/*
 * Pairs the profile screen with its presenter: one load request, plus display calls for users and
 * failures.
 */
package ir.teltabex.app.application.ui.profile;

import ir.teltabex.app.business.model.User;

interface ProfileContract {
    interface Presenter {
        void getUserData();
    }

    interface View {
        void showCachedUser(User user);
        void showUser(User user);
        void showError();
        void showError(Throwable throwable);
    }
}
