/*
 * Finds the category screen's recycler, pull-to-refresh layout and empty-state view and assigns
 * them to the activity's fields. No click listeners are set, so unbind only has to null those
 * three fields. The target field marks whether the binding is still live.
 */
package ir.teltabex.app.application.ui.categories;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

/**
 * ButterKnife binding for CategoriesActivity: binds the category list views.
 * unbind() clears the fields and listeners; a second call throws.
 */
public class CategoriesActivity_ViewBinding implements Unbinder {
    private CategoriesActivity target;

    @UiThread
    public CategoriesActivity_ViewBinding(CategoriesActivity target) {
        // Searches the decor view, so setContentView must already have run or the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoriesActivity_ViewBinding(CategoriesActivity target, View source) {
        this.target = target;

        target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoriesRecyclerView, "field 'categoriesRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // emptyTextView is kept as a plain View, so any view type may carry that id.
        target.emptyTextView = Utils.findRequiredView(source, R.id.emptyTextView, "field 'emptyTextView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoriesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind fail the check above.
        this.target = null;

        target.categoriesRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.emptyTextView = null;
    }
}
