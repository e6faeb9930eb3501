package ir.teltabex.app.application.ui.profile.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

/**
 * ButterKnife binding for UserDetailFragment: binds the detail container and progress bar.
 * unbind() clears the fields and listeners; a second call throws.
 */
public class UserDetailFragment_ViewBinding implements Unbinder {
    private UserDetailFragment target;

    @UiThread
    public UserDetailFragment_ViewBinding(UserDetailFragment target, View source) {
        this.target = target;

        target.userDetailContainer = Utils.findRequiredViewAsType(source, R.id.userDetailContainer, "field 'userDetailContainer'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userDetailContainer = null;
        target.progressBar = null;
    }
}
