/*
 * Finds the festival screen's result list, pull-to-refresh layout and empty-state view and stores
 * them in the activity. No listeners are attached, so unbind only clears the three fields. The
 * target field records whether the binding is still live.
 */
package ir.teltabex.app.application.ui.festival;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

/**
 * ButterKnife binding for FestivalActivity: binds the festival list views.
 * unbind() clears the fields and listeners; a second call throws.
 */
public class FestivalActivity_ViewBinding implements Unbinder {
    private FestivalActivity target;

    @UiThread
    public FestivalActivity_ViewBinding(FestivalActivity target) {
        // Uses the decor view as root, so the activity's layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FestivalActivity_ViewBinding(FestivalActivity target, View source) {
        this.target = target;

        target.festivalResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.festivalResultRecyclerView, "field 'festivalResultRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // A plain View, so no type check applies to the empty-state view.
        target.emptyTextView = Utils.findRequiredView(source, R.id.emptyTextView, "field 'emptyTextView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FestivalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any second unbind fails the check above.
        this.target = null;

        target.festivalResultRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.emptyTextView = null;
    }
}
