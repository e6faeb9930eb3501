/*
 * Links a VideoItemView's annotated fields to views found by id in a source view. Clicks on the
 * overflow button are sent to onOverflowClick through a debouncing listener. unbind undoes this:
 * it nulls each bound field, removes the click listener and clears its own target, so a second
 * call throws IllegalStateException. The one-argument constructor searches the target itself for
 * the views.
 */
package ir.teltabex.app.application.view.videos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.CourseIconView;

public class VideoItemView_ViewBinding implements Unbinder {
  private VideoItemView target;

  private View videoOverflowButtonView;

  @UiThread
  public VideoItemView_ViewBinding(VideoItemView target) {
    this(target, target);
  }

  @UiThread
  public VideoItemView_ViewBinding(final VideoItemView target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description in its message, if the id is absent or
    // the view has a different type.
    target.thumbnailImageView = Utils.findRequiredViewAsType(source, R.id.thumbnailImageView, "field 'thumbnailImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.gradeAndCourseTextView = Utils.findRequiredViewAsType(source, R.id.gradeAndCourseTextView, "field 'gradeAndCourseTextView'", TextView.class);
    target.courseIconView = Utils.findRequiredViewAsType(source, R.id.courseIconView, "field 'courseIconView'", CourseIconView.class);
    target.festivalIcon = Utils.findRequiredViewAsType(source, R.id.festivalIcon, "field 'festivalIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.videoOverflowButton, "method 'onOverflowClick'");
    // Kept so unbind can detach the listener later.
    videoOverflowButtonView = view;
    // The debouncing listener ignores taps that arrive before it re-enables, so a quick double tap
    // opens one menu rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after the stored target has already been set to
    // null.
    VideoItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailImageView = null;
    target.titleTextView = null;
    target.gradeAndCourseTextView = null;
    target.courseIconView = null;
    target.festivalIcon = null;

    // Removing the listener stops the button from keeping a reference to the unbound target.
    videoOverflowButtonView.setOnClickListener(null);
    videoOverflowButtonView = null;
  }
}
