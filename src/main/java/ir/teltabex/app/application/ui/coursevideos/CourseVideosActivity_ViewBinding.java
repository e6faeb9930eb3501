/*
 * Finds the course video screen's recycler, pull-to-refresh layout and empty-state view and stores
 * them in the activity. No listeners are attached, so unbind only nulls the three fields. The
 * target field tells unbind whether binding is still in place.
 */
package ir.teltabex.app.application.ui.coursevideos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

/**
 * ButterKnife binding for CourseVideosActivity: binds the video list views.
 * unbind() clears the fields and listeners; a second call throws.
 */
public class CourseVideosActivity_ViewBinding implements Unbinder {
    private CourseVideosActivity target;

    @UiThread
    public CourseVideosActivity_ViewBinding(CourseVideosActivity target) {
        // The decor view covers the whole window, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseVideosActivity_ViewBinding(CourseVideosActivity target, View source) {
        this.target = target;

        target.videosRecyclerView = Utils.findRequiredViewAsType(source, R.id.videosRecyclerView, "field 'videosRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // Bound as a plain View, so the layout may use any view type for the empty state.
        target.emptyTextView = Utils.findRequiredView(source, R.id.emptyTextView, "field 'emptyTextView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseVideosActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a repeated unbind throws instead of touching the fields again.
        this.target = null;

        target.videosRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.emptyTextView = null;
    }
}
