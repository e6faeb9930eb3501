package ir.teltabex.app.application.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.AvatarView;

/**
 * ButterKnife binding for ProfileActivity: binds the profile screen's views and wires the edit button.
 * unbind() clears the fields and listeners; a second call throws.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    private View fabView;

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        target.userAvatarView = Utils.findRequiredViewAsType(source, R.id.useravatarView, "field 'userAvatarView'", AvatarView.class);
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClicked'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        fabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabClicked();
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userAvatarView = null;
        target.fab = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.collapsingToolbarLayout = null;

        fabView.setOnClickListener(null);
        fabView = null;
    }
}
