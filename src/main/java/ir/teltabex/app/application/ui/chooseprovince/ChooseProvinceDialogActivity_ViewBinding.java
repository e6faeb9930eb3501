/*
 * Finds the province picker dialog's pull-to-refresh layout, list, empty-state view and title and
 * stores them in the activity. The list comes from the generic itemsRecyclerView id shared with
 * the city and grade pickers. No listeners are attached, so unbind only clears target and the four
 * view fields.
 */
package ir.teltabex.app.application.ui.chooseprovince;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

/**
 * ButterKnife binding for ChooseProvinceDialogActivity: binds the dialog's list views.
 * unbind() clears the fields and listeners; a second call throws.
 */
public class ChooseProvinceDialogActivity_ViewBinding implements Unbinder {
    private ChooseProvinceDialogActivity target;

    @UiThread
    public ChooseProvinceDialogActivity_ViewBinding(ChooseProvinceDialogActivity target) {
        // Searches the whole window, so the dialog layout must already be inflated with
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseProvinceDialogActivity_ViewBinding(ChooseProvinceDialogActivity target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // Read from itemsRecyclerView; a view of another type under that id makes the cast check
        // throw.
        target.provincesRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemsRecyclerView, "field 'provincesRecyclerView'", RecyclerView.class);
        target.emptyTextView = Utils.findRequiredView(source, R.id.emptyTextView, "field 'emptyTextView'");
        // titleTextView is type-checked as a TextView, unlike emptyTextView just above.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseProvinceDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns any second unbind into an IllegalStateException.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.provincesRecyclerView = null;
        target.emptyTextView = null;
        target.titleTextView = null;
    }
}
