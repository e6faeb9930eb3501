/*
 * Connects the two buttons of ForceUpdateActivity's layout to its click handlers, and unbind
 * undoes this. The one-argument constructor searches the activity's decor view. Each button is
 * found by id, kept in a field so its listener can be cleared later, and given a debouncing
 * listener that forwards the click.
 */
package ir.teltabex.app.application.ui.updatechecker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class ForceUpdateActivity_ViewBinding implements Unbinder {
  private ForceUpdateActivity target;

  private View view2131624132;

  private View view2131624133;

  @UiThread
  public ForceUpdateActivity_ViewBinding(ForceUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForceUpdateActivity_ViewBinding(final ForceUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the string names the binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'onUpdateButtonClicked'");
    view2131624132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeTheAppButton, "method 'onCloseTheAppButtonClicked'");
    view2131624133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTheAppButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that capture target, so the buttons no
    // longer refer to the activity.
    view2131624132.setOnClickListener(null);
    view2131624132 = null;
    view2131624133.setOnClickListener(null);
    view2131624133 = null;
  }
}
