/*
 * Connects FeaturedVideoGroupView's annotated fields to the views found by id in a source view,
 * and routes taps on the more button to onMoreButtonClick. unbind undoes both and may run only
 * once.
 */
package ir.teltabex.app.application.view.featuredvideogroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class FeaturedVideoGroupView_ViewBinding implements Unbinder {
    private FeaturedVideoGroupView target;

    private View view2131624239;

    @UiThread
    public FeaturedVideoGroupView_ViewBinding(FeaturedVideoGroupView target) {
        // Uses the view itself as the place to search for its own children.
        this(target, target);
    }

    @UiThread
    public FeaturedVideoGroupView_ViewBinding(final FeaturedVideoGroupView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing, and typed lookups also throw if the view has
        // another class, so a layout without these ids fails at binding time.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.featuredVideosRecyclerView = Utils.findRequiredViewAsType(source, R.id.featuredVideosRecyclerView, "field 'featuredVideosRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.moreButton, "method 'onMoreButtonClick'");
        view2131624239 = view;
        // The debouncing listener drops a tap that comes too soon after one it has already passed
        // on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreButtonClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeaturedVideoGroupView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw at the check above instead of clearing
        // the fields again.
        this.target = null;

        target.titleTextView = null;
        target.featuredVideosRecyclerView = null;

        view2131624239.setOnClickListener(null);
        view2131624239 = null;
    }
}
