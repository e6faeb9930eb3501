/*
 * Connects a RegisterFragment to its inflated layout: the constructor looks up each required view,
 * assigns it to the fragment's fields, and attaches click listeners that call onClick,
 * onUserTypeClick and onSelectGradeClick. The clicked views are also kept in this object's own
 * fields so unbind can detach their listeners. unbind clears the fragment's fields and those
 * listeners and may run only once; a second call throws IllegalStateException.
 */
package ir.teltabex.app.application.ui.authenticator.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.EditableFieldView;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View view2131624237;
  private View view2131624236;
  private View view2131624129;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if a view is missing or has another type,
    // so the layout and these fields must agree.
    target.userTypeField = Utils.findRequiredViewAsType(source, R.id.userTypeField, "field 'userTypeField'", TextInputLayout.class);
    target.firstNameField = Utils.findRequiredViewAsType(source, R.id.firstNameField, "field 'firstNameField'", EditableFieldView.class);
    target.lastNameField = Utils.findRequiredViewAsType(source, R.id.lastNameField, "field 'lastNameField'", EditableFieldView.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.passwordField, "field 'passwordField'", EditableFieldView.class);
    target.gradeField = Utils.findRequiredViewAsType(source, R.id.gradeField, "field 'gradeField'", TextInputLayout.class);
    View view;
    // registerButton is both a bound field and a click target, so the same view is stored in two
    // places.
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'onClick'");
    target.registerButton = view;
    view2131624237 = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.userTypeButton, "method 'onUserTypeClick'");
    view2131624236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gradeButton, "method 'onSelectGradeClick'");
    view2131624129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectGradeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind reaches the check and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTypeField = null;
    target.firstNameField = null;
    target.lastNameField = null;
    target.passwordField = null;
    target.gradeField = null;
    target.registerButton = null;

    // The listeners capture the fragment, so removing them stops these views from holding a
    // reference back to it.
    view2131624237.setOnClickListener(null);
    view2131624237 = null;
    view2131624236.setOnClickListener(null);
    view2131624236 = null;
    view2131624129.setOnClickListener(null);
    view2131624129 = null;
  }
}
