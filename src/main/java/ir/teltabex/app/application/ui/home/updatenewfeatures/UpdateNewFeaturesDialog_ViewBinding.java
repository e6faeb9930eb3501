/*
 * Connects UpdateNewFeaturesDialog to its inflated layout when ButterKnife.bind runs. The
 * constructor routes debounced clicks on the show-more and cancel buttons to the dialog's handlers
 * and keeps both button views. unbind later detaches those listeners.
 */
package ir.teltabex.app.application.ui.home.updatenewfeatures;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class UpdateNewFeaturesDialog_ViewBinding implements Unbinder {
  private UpdateNewFeaturesDialog target;

  private View view2131624211;

  private View view2131624206;

  @UiThread
  public UpdateNewFeaturesDialog_ViewBinding(UpdateNewFeaturesDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.showMoreButton, "method 'onShowMoreClick'");
    view2131624211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancelClick'");
    view2131624206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Removing the listeners stops the buttons from calling into the
    // released dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131624211.setOnClickListener(null);
    view2131624211 = null;
    view2131624206.setOnClickListener(null);
    view2131624206 = null;
  }
}
