/*
 * Assigns the avatar and name fields of TeacherView from required child views, and clears them on
 * unbind. A missing id or a wrong view type fails when the binding is constructed.
 */
package ir.teltabex.app.application.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class TeacherView_ViewBinding implements Unbinder {
  private TeacherView target;

  @UiThread
  public TeacherView_ViewBinding(TeacherView target) {
    // The same object acts as both the target and the root that is searched.
    this(target, target);
  }

  @UiThread
  public TeacherView_ViewBinding(TeacherView target, View source) {
    this.target = target;

    target.teacherAvatarView = Utils.findRequiredViewAsType(source, R.id.teacherAvatarView, "field 'teacherAvatarView'", AvatarView.class);
    target.teacherNameTextView = Utils.findRequiredViewAsType(source, R.id.teacherNameTextView, "field 'teacherNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind throws instead of nulling the fields
    // twice.
    this.target = null;

    target.teacherAvatarView = null;
    target.teacherNameTextView = null;
  }
}
