/*
 * Binds the login fragment's views from the root view it is given and routes two debounced clicks
 * to the fragment's handlers. The clicked views are kept in this object, so unbind can take their
 * listeners off after it nulls the fragment's two fields. The target field doubles as the bound
 * flag checked by unbind.
 */
package ir.teltabex.app.application.ui.authenticator.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.EditableFieldView;

/**
 * ButterKnife binding for LoginFragment: binds the password field and wires the login and forget-password clicks.
 * unbind() clears the fields and listeners; a second call throws.
 */
public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    private View loginButtonView;

    /**
     * forgetPassword has no fragment field, so this reference is the only way unbind can reach
     * that view.
     */
    private View forgetPasswordView;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        target.passwordField = Utils.findRequiredViewAsType(source, R.id.passwordField, "field 'passwordField'", EditableFieldView.class);
        view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onLoginClick'");
        target.loginButton = view;
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
        // The description names only the method, since no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.forgetPassword, "method 'onForgetPasswordClick'");
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgetPasswordClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordField = null;
        // Only two fragment fields exist to clear; the forget-password view never had one.
        target.loginButton = null;

        // Removing the listeners is what releases the captured fragment from the views.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
    }
}
