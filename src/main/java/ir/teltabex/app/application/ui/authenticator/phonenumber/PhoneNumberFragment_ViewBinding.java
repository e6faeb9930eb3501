/*
 * Wires the fragment's fields to views in an inflated layout and routes enter-button clicks to
 * onEnterButtonClick; unbind undoes both. Each lookup is required, so a missing id fails the
 * binding.
 */
package ir.teltabex.app.application.ui.authenticator.phonenumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.EditableFieldView;

public class PhoneNumberFragment_ViewBinding implements Unbinder {
    private PhoneNumberFragment target;

    /**
     * Keeps the clicked view so unbind can still remove its listener after the fragment's field is
     * cleared.
     */
    private View view2131624228;

    @UiThread
    public PhoneNumberFragment_ViewBinding(final PhoneNumberFragment target, View source) {
        this.target = target;

        View view;
        target.phoneFieldView = Utils.findRequiredViewAsType(source, R.id.phoneFieldView, "field 'phoneFieldView'", EditableFieldView.class);
        view = Utils.findRequiredView(source, R.id.enterButton, "field 'enterButton' and method 'onEnterButtonClick'");
        target.enterButton = view;
        view2131624228 = view;
        // The debouncing listener filters rapid repeat taps before they reach onEnterButtonClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnterButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneNumberFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneFieldView = null;
        target.enterButton = null;

        view2131624228.setOnClickListener(null);
        view2131624228 = null;
    }
}
