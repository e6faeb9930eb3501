/*
 * Ties CourseView's container, icon and title fields to views found by id in a source view, and
 * routes container clicks to onCourseClick through a debouncing listener. The container is
 * remembered separately so unbind can detach that listener after clearing the fields. unbind runs
 * once and throws if repeated.
 */
package ir.teltabex.app.application.view.coursegroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.CourseIconView;

public class CourseView_ViewBinding implements Unbinder {
  private CourseView target;

  /**
   * Holds the container only so unbind can remove its click listener.
   */
  private View view2131624294;

  @UiThread
  public CourseView_ViewBinding(CourseView target) {
    this(target, target);
  }

  @UiThread
  public CourseView_ViewBinding(final CourseView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.courseContainer, "field 'courseContainer' and method 'onCourseClick'");
    target.courseContainer = view;
    view2131624294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCourseClick(p0);
      }
    });
    // The icon lookup demands a CourseIconView, so a layout with another view class under this id
    // fails here.
    target.courseIconView = Utils.findRequiredViewAsType(source, R.id.courseIconView, "field 'courseIconView'", CourseIconView.class);
    target.courseTitleTextView = Utils.findRequiredViewAsType(source, R.id.courseTitleTextView, "field 'courseTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseContainer = null;
    target.courseIconView = null;
    target.courseTitleTextView = null;

    view2131624294.setOnClickListener(null);
    view2131624294 = null;
  }
}
