/*
 * Connects the recovery fragment to its layout. Six required views are looked up in the source
 * view and stored in the fragment, and the confirm button gets a listener that calls
 * onConfirmButtonClick. unbind reverses this by clearing each field and the listener, and it
 * refuses to run twice.
 */
package ir.teltabex.app.application.ui.authenticator.recover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.EditableFieldView;

public class RecoverPasswordFragment_ViewBinding implements Unbinder {
    private RecoverPasswordFragment target;

    /**
     * Holds the confirm button separately from the fragment field, so its listener can still be
     * removed after that field is nulled.
     */
    private View view2131624216;

    @UiThread
    public RecoverPasswordFragment_ViewBinding(final RecoverPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.instructionTextView = Utils.findRequiredViewAsType(source, R.id.instructionTextView, "field 'instructionTextView'", TextView.class);
        target.phoneNumberField = Utils.findRequiredViewAsType(source, R.id.phoneNumberField, "field 'phoneNumberField'", EditableFieldView.class);
        target.tokenField = Utils.findRequiredViewAsType(source, R.id.tokenField, "field 'tokenField'", EditableFieldView.class);
        target.newPasswordField = Utils.findRequiredViewAsType(source, R.id.newPasswordField, "field 'newPasswordField'", EditableFieldView.class);
        // The description string appears in the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onConfirmButtonClick'");
        target.confirmButton = view;
        view2131624216 = view;
        // The debouncing listener filters rapid repeat taps, so one quick double tap does not
        // toggle modes twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmButtonClick();
            }
        });
        target.confirmButtonTextView = Utils.findRequiredViewAsType(source, R.id.confirmButtonTextView, "field 'confirmButtonTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecoverPasswordFragment target = this.target;
        // Nulling target first makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.instructionTextView = null;
        target.phoneNumberField = null;
        target.tokenField = null;
        target.newPasswordField = null;
        target.confirmButton = null;
        target.confirmButtonTextView = null;

        // Clearing the listener releases the fragment, which the anonymous listener holds through
        // its captured target.
        view2131624216.setOnClickListener(null);
        view2131624216 = null;
    }
}
