/*
 * Connects the four contact buttons in a layout to ContactUsActivity's click handlers and can
 * later detach them. Each view is looked up by id, stored in a field, and given a debouncing
 * listener that forwards to the matching activity method. unbind clears the listeners and
 * references in the same order.
 */
package ir.teltabex.app.application.ui.contactus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  private View driqPhoneButton;
  private View driqTechnicalPhoneButton;
  private View driqEmailButton;
  private View driqMap;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // Uses the activity window's decor view as the search root, so the ids are found anywhere in
    // the content set by setContentView; this constructor must run after that layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.driqPhoneButton, "method 'onDriqPhoneClick'");
    driqPhoneButton = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a double tap starts one
    // intent rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriqPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.driqTechnicalPhoneButton, "method 'onDriqTechnicalPhoneClick'");
    driqTechnicalPhoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriqTechnicalPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.driqEmailButton, "method 'onDriqEmailClick'");
    driqEmailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriqEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.driqMap, "method 'onDriqMapClick'");
    driqMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriqMapClick();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    // Throws on a second call, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    driqPhoneButton.setOnClickListener(null);
    driqPhoneButton = null;
    driqTechnicalPhoneButton.setOnClickListener(null);
    driqTechnicalPhoneButton = null;
    driqEmailButton.setOnClickListener(null);
    driqEmailButton = null;
    driqMap.setOnClickListener(null);
    driqMap = null;
  }
}
