/*
 * Takes the fragment's root view as source, since a fragment has no window of its own to search.
 * The constructor fills three fragment fields and attaches debounced click listeners that call
 * back into the fragment. The two button views are also kept here, so unbind can detach their
 * listeners after the fragment's fields are nulled; while attached, those listeners keep the
 * fragment reachable.
 */
package ir.teltabex.app.application.ui.authenticator.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.EditableFieldView;

/**
 * ButterKnife binding for ConfirmFragment: binds the confirmation field and wires the confirm and retry buttons.
 * unbind() clears the fields and listeners; a second call throws.
 */
public class ConfirmFragment_ViewBinding implements Unbinder {
    private ConfirmFragment target;

    /**
     * Kept apart from target.confirmButton so unbind can still reach the view after nulling the
     * fragment's field.
     */
    private View confirmButtonView;

    private View retryButtonView;

    @UiThread
    public ConfirmFragment_ViewBinding(final ConfirmFragment target, View source) {
        this.target = target;

        View view;
        target.confirmationField = Utils.findRequiredViewAsType(source, R.id.confirmationField, "field 'confirmationField'", EditableFieldView.class);
        view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onConfirmClick'");
        target.confirmButton = view;
        confirmButtonView = view;
        // DebouncingOnClickListener drops a click that follows too closely on the last one, so a
        // quick double tap confirms once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.retryButton, "field 'retryButton' and method 'onRetryButtonClick'");
        // castView checks the found view is a TextView and throws otherwise, while confirmButton
        // stays a plain View.
        target.retryButton = Utils.castView(view, R.id.retryButton, "field 'retryButton'", TextView.class);
        retryButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirmationField = null;
        target.confirmButton = null;
        target.retryButton = null;

        // Detaching the listeners drops the fragment reference the views hold through them.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;
    }
}
