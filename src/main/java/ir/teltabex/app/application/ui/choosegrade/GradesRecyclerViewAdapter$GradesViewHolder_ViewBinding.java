/*
 * Links a grade row's view holder to its text view after inflation, and unbind clears that link.
 */
package ir.teltabex.app.application.ui.choosegrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class GradesRecyclerViewAdapter$GradesViewHolder_ViewBinding implements Unbinder {
  private GradesRecyclerViewAdapter.GradesViewHolder target;

  @UiThread
  public GradesRecyclerViewAdapter$GradesViewHolder_ViewBinding(GradesRecyclerViewAdapter.GradesViewHolder target,
      View source) {
    this.target = target;

    // This finds itemTextView in the row and casts it to TextView. The quoted field name appears
    // in the error ButterKnife throws if the view is missing.
    target.gradeTextView = Utils.findRequiredViewAsType(source, R.id.itemTextView, "field 'gradeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradesRecyclerViewAdapter.GradesViewHolder target = this.target;
    // Because target is cleared below, a second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradeTextView = null;
  }
}
