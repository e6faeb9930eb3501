/*
 * Pairs the edit screen's view with its presenter: the view asks for the user and sends edits, and
 * the presenter answers through the view callbacks. Success and the two failure kinds each have
 * their own callback.
 */
package ir.teltabex.app.application.ui.editprofile;

import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface EditProfileContract {
    interface View {
        /**
         * user is null when no profile is stored.
         */
        void showUserData(User user);

        /**
         * The success answer to updateUserData; failures come through one of the showError methods
         * instead.
         */
        void userDataUpdated();

        void showError(ArrayList<ApiError> apiErrors);

        void showError(Throwable throwable);
    }

    interface Presenter {
        void getUserData();

        void updateUserData(User user);
    }
}
