/*
 * Binds CityViewHolder's cityTextView to the itemTextView found in the row view and clears it
 * again on unbind. The constructor fails if the view is missing or is not a TextView, and unbind
 * may run only once per binding.
 */
package ir.teltabex.app.application.ui.choosecity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class CitiesRecyclerViewAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private CitiesRecyclerViewAdapter.CityViewHolder target;

  @UiThread
  public CitiesRecyclerViewAdapter$CityViewHolder_ViewBinding(CitiesRecyclerViewAdapter.CityViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the field
    // description is used in that error message.
    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.itemTextView, "field 'cityTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitiesRecyclerViewAdapter.CityViewHolder target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityTextView = null;
  }
}
