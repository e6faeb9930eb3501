/*
 * Fills ChildCategoryView's icon and title fields from views found by id in a source view. unbind
 * clears them once and throws if called again. Unlike the header binding, no click listener is
 * wired here, since the view handles its own clicks.
 */
package ir.teltabex.app.application.view.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class ChildCategoryView_ViewBinding implements Unbinder {
  private ChildCategoryView target;

  @UiThread
  public ChildCategoryView_ViewBinding(ChildCategoryView target) {
    this(target, target);
  }

  @UiThread
  public ChildCategoryView_ViewBinding(ChildCategoryView target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.childTitleTextView = Utils.findRequiredViewAsType(source, R.id.childTitleTextView, "field 'childTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildCategoryView target = this.target;
    // A cleared target marks the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.childTitleTextView = null;
  }
}
