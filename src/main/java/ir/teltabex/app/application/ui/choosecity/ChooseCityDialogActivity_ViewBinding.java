/*
 * Finds the city picker dialog's title, list, pull-to-refresh layout and empty-state view and
 * assigns them to the activity. The list is looked up under a generic id rather than a city one.
 * No listeners are set, so unbind only nulls the four fields, after clearing target so it can run
 * once.
 */
package ir.teltabex.app.application.ui.choosecity;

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
 * ButterKnife binding for ChooseCityDialogActivity: binds the dialog's list views.
 * unbind() clears the fields and listeners; a second call throws.
 */
public class ChooseCityDialogActivity_ViewBinding implements Unbinder {
    private ChooseCityDialogActivity target;

    @UiThread
    public ChooseCityDialogActivity_ViewBinding(ChooseCityDialogActivity target) {
        // Uses the decor view as search root, so the dialog's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCityDialogActivity_ViewBinding(ChooseCityDialogActivity target, View source) {
        this.target = target;

        // Checked as a TextView; a view of another type under this id throws.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        // The id is itemsRecyclerView, the same one the grade and province bindings look up, so
        // the picker layouts can share it.
        target.citiesRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemsRecyclerView, "field 'citiesRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyTextView = Utils.findRequiredView(source, R.id.emptyTextView, "field 'emptyTextView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCityDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind throws instead of silently nulling again.
        this.target = null;

        target.titleTextView = null;
        target.citiesRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.emptyTextView = null;
    }
}
