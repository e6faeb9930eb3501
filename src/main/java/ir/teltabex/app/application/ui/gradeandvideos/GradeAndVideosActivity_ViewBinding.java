/*
 * Binds the four view fields of GradeAndVideosActivity to views found by id, and clears them again
 * in unbind. The one-argument constructor searches the activity window's decor view, so it must
 * run after setContentView has put the layout in place. Each lookup throws IllegalStateException,
 * naming the field, if the id is missing; the typed lookups also throw if the view has a different
 * class. unbind may run only once, and a second call throws because target is already null.
 */
package ir.teltabex.app.application.ui.gradeandvideos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.materialsearchview.MaterialSearchView;

public class GradeAndVideosActivity_ViewBinding implements Unbinder {
  private GradeAndVideosActivity target;

  @UiThread
  public GradeAndVideosActivity_ViewBinding(GradeAndVideosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeAndVideosActivity_ViewBinding(GradeAndVideosActivity target, View source) {
    this.target = target;

    target.videosRecyclerView = Utils.findRequiredViewAsType(source, R.id.videosRecyclerView, "field 'videosRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // emptyTextView is declared as a plain View, so it uses the untyped lookup with no class
    // check.
    target.emptyTextView = Utils.findRequiredView(source, R.id.emptyTextView, "field 'emptyTextView'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeAndVideosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videosRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyTextView = null;
    target.searchView = null;
  }
}
