/*
 * Connects DescriptionFragment's three bound view fields to the views found by id in the inflated
 * layout, and sets them back to null on unbind.
 */
package ir.teltabex.app.application.ui.video.description;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import ir.teltabex.app.R;

public class DescriptionFragment_ViewBinding implements Unbinder {
  private DescriptionFragment target;

  @UiThread
  public DescriptionFragment_ViewBinding(DescriptionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the source has no view with this id or the view is not of
    // the given type; the quoted field name goes into that message.
    target.coursesIconsFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.coursesIconsFlexboxLayout, "field 'coursesIconsFlexboxLayout'", FlexboxLayout.class);
    target.chipsFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.chipsFlexboxLayout, "field 'chipsFlexboxLayout'", FlexboxLayout.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DescriptionFragment target = this.target;
    // A second unbind throws instead of running again, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coursesIconsFlexboxLayout = null;
    target.chipsFlexboxLayout = null;
    target.descriptionTextView = null;
  }
}
