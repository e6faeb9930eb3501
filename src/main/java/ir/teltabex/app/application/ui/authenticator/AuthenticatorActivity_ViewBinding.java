/*
 * Binding runs once in the constructor against a root view; the one-argument form searches the
 * window's decor view, so it must run after setContentView. The target field is the only state:
 * unbind reads it, clears it and then nulls the activity's view fields.
 */
package ir.teltabex.app.application.ui.authenticator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

/**
 * ButterKnife binding for AuthenticatorActivity: binds the fragment holder and progress bar.
 * unbind() clears the fields and listeners; a second call throws.
 */
public class AuthenticatorActivity_ViewBinding implements Unbinder {
    private AuthenticatorActivity target;

    @UiThread
    public AuthenticatorActivity_ViewBinding(AuthenticatorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticatorActivity_ViewBinding(AuthenticatorActivity target, View source) {
        this.target = target;

        target.fragmentHolder = Utils.findRequiredViewAsType(source, R.id.fragmentHolder, "field 'fragmentHolder'", ViewGroup.class);
        // A missing id throws, with the quoted description in the message; progressBar stays a
        // plain View, so no cast check runs.
        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticatorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a later unbind fails the check above instead of nulling
        // twice.
        this.target = null;

        target.fragmentHolder = null;
        target.progressBar = null;
    }
}
