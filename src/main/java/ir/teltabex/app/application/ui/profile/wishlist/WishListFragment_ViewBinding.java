/*
 * Connects the wish-list fragment's four view fields to views looked up by id in its layout, and
 * nulls them on unbind. Each lookup is required, so construction fails if an id is absent. A
 * second unbind throws IllegalStateException.
 */
package ir.teltabex.app.application.ui.profile.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class WishListFragment_ViewBinding implements Unbinder {
    private WishListFragment target;

    @UiThread
    public WishListFragment_ViewBinding(WishListFragment target, View source) {
        this.target = target;

        // This lookup also verifies that the view found is a RecyclerView.
        target.wishListRecyclerView = Utils.findRequiredViewAsType(source, R.id.wishListRecyclerView, "field 'wishListRecyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyTextView = Utils.findRequiredView(source, R.id.emptyTextView, "field 'emptyTextView'");
        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WishListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind fail the check above.
        this.target = null;

        target.wishListRecyclerView = null;
        target.emptyView = null;
        target.emptyTextView = null;
        target.progressBar = null;
    }
}
