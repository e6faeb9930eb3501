/*
 * Fills the fieldContainer and fieldIcon fields of SegmentFieldView from required child ids under
 * the source view, and sets both back to null on unbind.
 */
package ir.teltabex.app.application.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class SegmentFieldView_ViewBinding implements Unbinder {
  private SegmentFieldView target;

  @UiThread
  public SegmentFieldView_ViewBinding(SegmentFieldView target) {
    // The target is also the search root, so view_segment_field must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public SegmentFieldView_ViewBinding(SegmentFieldView target, View source) {
    this.target = target;

    target.fieldContainer = Utils.findRequiredViewAsType(source, R.id.fieldContainer, "field 'fieldContainer'", LinearLayout.class);
    target.fieldIcon = Utils.findRequiredViewAsType(source, R.id.fieldIcon, "field 'fieldIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SegmentFieldView target = this.target;
    // Because the first unbind clears the target, a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldContainer = null;
    target.fieldIcon = null;
  }
}
