/*
 * Connects a PromotionsPagerAdapter to a slide layout: the constructor finds the view with id
 * slideImageView and stores it, cast to ImageView, in the adapter's imageView field, and unbind
 * clears that field and the reference.
 */
package ir.teltabex.app.application.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class PromotionsPagerAdapter_ViewBinding implements Unbinder {
  private PromotionsPagerAdapter target;

  @UiThread
  public PromotionsPagerAdapter_ViewBinding(PromotionsPagerAdapter target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.slideImageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionsPagerAdapter target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
