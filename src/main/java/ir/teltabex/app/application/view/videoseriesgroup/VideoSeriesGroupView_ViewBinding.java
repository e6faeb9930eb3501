/*
 * Binding for VideoSeriesGroupView that looks up its recycler view and assigns it to the view's
 * field. unbind clears that field and may run only once.
 */
package ir.teltabex.app.application.view.videoseriesgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class VideoSeriesGroupView_ViewBinding implements Unbinder {
    private VideoSeriesGroupView target;

    @UiThread
    public VideoSeriesGroupView_ViewBinding(VideoSeriesGroupView target) {
        this(target, target);
    }

    @UiThread
    public VideoSeriesGroupView_ViewBinding(VideoSeriesGroupView target, View source) {
        this.target = target;

        // ButterKnife throws if no view with this id exists in source or if it is not a
        // RecyclerView.
        target.videoSeriesGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoSeriesGroupRecyclerView, "field 'videoSeriesGroupRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoSeriesGroupView target = this.target;
        // A second unbind throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoSeriesGroupRecyclerView = null;
    }
}
