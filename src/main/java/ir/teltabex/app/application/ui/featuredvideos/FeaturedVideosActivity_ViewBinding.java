/*
 * Binds the activity's annotated view fields to views found by id in a source view, which defaults
 * to the window's decor view. unbind sets those fields back to null.
 */
package ir.teltabex.app.application.ui.featuredvideos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.materialsearchview.MaterialSearchView;

public class FeaturedVideosActivity_ViewBinding implements Unbinder {
  private FeaturedVideosActivity target;

  @UiThread
  public FeaturedVideosActivity_ViewBinding(FeaturedVideosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturedVideosActivity_ViewBinding(FeaturedVideosActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field name
    // identifies the field in the error raised when it does not.
    target.videosRecyclerView = Utils.findRequiredViewAsType(source, R.id.videosRecyclerView, "field 'videosRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredView(source, R.id.emptyTextView, "field 'emptyTextView'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FeaturedVideosActivity target = this.target;
    // A second unbind fails at once, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videosRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyTextView = null;
    target.searchView = null;
  }
}
