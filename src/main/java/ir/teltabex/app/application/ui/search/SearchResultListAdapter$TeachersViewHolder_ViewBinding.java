/*
 * Connects a search header view holder to its views: the constructor looks up the teachers list
 * and the result count text by id inside the row view and stores them on the holder, and unbind
 * later clears both fields and the stored holder. ButterKnife.bind in the holder's constructor is
 * what creates this object.
 */
package ir.teltabex.app.application.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class SearchResultListAdapter$TeachersViewHolder_ViewBinding implements Unbinder {
    private SearchResultListAdapter.TeachersViewHolder target;

    @UiThread
    public SearchResultListAdapter$TeachersViewHolder_ViewBinding(SearchResultListAdapter.TeachersViewHolder target, View source) {
        this.target = target;

        target.teachersRecyclerView = Utils.findRequiredViewAsType(source, R.id.teachersRecyclerView, "field 'teachersRecyclerView'", RecyclerView.class);
        target.searchResultTextView = Utils.findRequiredViewAsType(source, R.id.searchResultTextView, "field 'searchResultTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultListAdapter.TeachersViewHolder target = this.target;
        // Because target is cleared first, a second unbind call fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teachersRecyclerView = null;
        target.searchResultTextView = null;
    }
}
