/*
 * Connects DownloadView's annotated fields and click methods to its inflated children. Each id is
 * looked up in source and must exist with the expected type, and the cancel and overflow buttons
 * get click listeners that call back into the target. The one-argument constructor uses the view
 * itself as the lookup root, as ButterKnife.bind(this) does. unbind nulls the fields and detaches
 * both listeners, and it works only once.
 */
package ir.teltabex.app.application.view.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.CourseIconView;

public class DownloadView_ViewBinding implements Unbinder {
  private DownloadView target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields are nulled.
   */
  private View cancelButtonView;

  private View overflowButtonView;

  @UiThread
  public DownloadView_ViewBinding(DownloadView target) {
    this(target, target);
  }

  @UiThread
  public DownloadView_ViewBinding(final DownloadView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.thumbnailImageView = Utils.findRequiredViewAsType(source, R.id.thumbnailImageView, "field 'thumbnailImageView'", ImageView.class);
    target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.downloadProgress, "field 'downloadProgressBar'", DonutProgress.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onCancelButton'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", ImageView.class);
    cancelButtonView = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs on the main
    // thread, so a quick double tap calls onCancelButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.videoOverflowButton, "field 'overflowButton' and method 'onOverFlowButton'");
    target.overflowButton = Utils.castView(view, R.id.videoOverflowButton, "field 'overflowButton'", ImageView.class);
    overflowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the popup menu anchors to the overflow button.
        target.onOverFlowButton(p0);
      }
    });
    target.courseIconView = Utils.findRequiredViewAsType(source, R.id.courseIconView, "field 'courseIconView'", CourseIconView.class);
    target.festivalIcon = Utils.findRequiredView(source, R.id.festivalIcon, "field 'festivalIcon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadView target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailImageView = null;
    target.downloadProgressBar = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.cancelButton = null;
    target.overflowButton = null;
    target.courseIconView = null;
    target.festivalIcon = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    overflowButtonView.setOnClickListener(null);
    overflowButtonView = null;
  }
}
