/*
 * Pairs the register screen's view and presenter: the presenter receives the entered fields and
 * reports each outcome back through the view's callbacks.
 */
package ir.teltabex.app.application.ui.authenticator.register;

import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

/**
 * Contains contracts for the register screen.
 */

interface RegisterContract {

  interface Presenter {

    void register(String firstName, String lastName, String phoneNumber, String password, long gradeId, User.Type userType);

  }

  interface View {

    void showRegisteredSuccessfully();

    void showPhoneNumberError(String message);

    void showAccountAlreadyExisted();

    /**
     * The two showError overloads separate errors the server returned as a list from failures
     * raised as a Throwable.
     */
    void showError(ArrayList<ApiError> apiErrors);

    void showError(Throwable throwable);

  }
}
