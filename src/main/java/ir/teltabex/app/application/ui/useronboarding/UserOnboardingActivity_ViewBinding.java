package ir.teltabex.app.application.ui.useronboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

/**
 * ButterKnife binding for UserOnboardingActivity: binds the pager and wires the next button.
 * unbind() clears the fields and listeners; a second call throws.
 */
public class UserOnboardingActivity_ViewBinding implements Unbinder {
    private UserOnboardingActivity target;

    private View nextButtonView;

    @UiThread
    public UserOnboardingActivity_ViewBinding(UserOnboardingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserOnboardingActivity_ViewBinding(final UserOnboardingActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onNextButtonClick'");
        target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextButtonClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserOnboardingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.nextButton = null;

        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
