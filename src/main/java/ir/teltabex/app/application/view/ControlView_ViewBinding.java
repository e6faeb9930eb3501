/*
 * Binds the play button of a ControlView and sends its clicks to onPlayFAB. It keeps its own
 * reference to the button so unbind can detach the listener after the target's field has been
 * nulled.
 */
package ir.teltabex.app.application.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class ControlView_ViewBinding implements Unbinder {
  private ControlView target;

  private View playFABView;

  @UiThread
  public ControlView_ViewBinding(ControlView target) {
    this(target, target);
  }

  @UiThread
  public ControlView_ViewBinding(final ControlView target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id error points at both uses
    // of the view.
    view = Utils.findRequiredView(source, R.id.playFAB, "field 'playFAB' and method 'onPlayFAB'");
    target.playFAB = Utils.castView(view, R.id.playFAB, "field 'playFAB'", FloatingActionButton.class);
    // This copy is needed because target.playFAB is set to null in unbind, but the listener still
    // has to be removed from the view.
    playFABView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayFAB();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playFAB = null;

    // Detaching the listener stops later clicks from calling onPlayFAB on an unbound target.
    playFABView.setOnClickListener(null);
    playFABView = null;
  }
}
