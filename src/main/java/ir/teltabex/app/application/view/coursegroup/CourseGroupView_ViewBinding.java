/*
 * Assigns CourseGroupView's RecyclerView field from the view with its id in a source view, and
 * fails if that view is missing or is not a RecyclerView. unbind clears the field and works only
 * once.
 */
package ir.teltabex.app.application.view.coursegroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class CourseGroupView_ViewBinding implements Unbinder {
  private CourseGroupView target;

  @UiThread
  public CourseGroupView_ViewBinding(CourseGroupView target) {
    this(target, target);
  }

  @UiThread
  public CourseGroupView_ViewBinding(CourseGroupView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.courseGroupRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseGroupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.recyclerView = null;
  }
}
