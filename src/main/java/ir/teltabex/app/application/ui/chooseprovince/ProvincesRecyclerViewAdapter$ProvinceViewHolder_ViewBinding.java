/*
 * Links a province row's view holder to its text view after inflation, and unbind clears that
 * link.
 */
package ir.teltabex.app.application.ui.chooseprovince;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class ProvincesRecyclerViewAdapter$ProvinceViewHolder_ViewBinding implements Unbinder {
  private ProvincesRecyclerViewAdapter.ProvinceViewHolder target;

  @UiThread
  public ProvincesRecyclerViewAdapter$ProvinceViewHolder_ViewBinding(ProvincesRecyclerViewAdapter.ProvinceViewHolder target,
      View source) {
    this.target = target;

    // This finds itemTextView in the row as a TextView. If it is missing, ButterKnife throws an
    // error that names the quoted field.
    target.provinceTextView = Utils.findRequiredViewAsType(source, R.id.itemTextView, "field 'provinceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvincesRecyclerViewAdapter.ProvinceViewHolder target = this.target;
    // The first unbind nulls target, so calling unbind again on this binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.provinceTextView = null;
  }
}
