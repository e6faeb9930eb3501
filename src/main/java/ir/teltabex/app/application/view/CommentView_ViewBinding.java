/*
 * Binds the child views of a CommentView for ButterKnife and releases them again. The constructor
 * looks up six ids under a source view and stores the results in the target's package-visible
 * fields. unbind later nulls each of those fields. Each lookup throws if its id is missing or has
 * another type, and the error message names the field.
 */
package ir.teltabex.app.application.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class CommentView_ViewBinding implements Unbinder {
  private CommentView target;

  @UiThread
  public CommentView_ViewBinding(CommentView target) {
    // The target is also the root searched for ids, so its layout must already be inflated before
    // this runs.
    this(target, target);
  }

  @UiThread
  public CommentView_ViewBinding(CommentView target, View source) {
    this.target = target;

    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatarView, "field 'avatarView'", AvatarView.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.commentTextView, "field 'commentTextView'", TextView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.answerTextView = Utils.findRequiredViewAsType(source, R.id.answerTextView, "field 'answerTextView'", TextView.class);
    // commentAnswer is stored as a plain View with no type check.
    target.commentAnswer = Utils.findRequiredView(source, R.id.commentAnswer, "field 'commentAnswer'");
    target.answerAvatarView = Utils.findRequiredViewAsType(source, R.id.answerAvatarView, "field 'answerAvatarView'", AvatarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentView target = this.target;
    // The target reference is cleared first, so unbind works once and a second call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.commentTextView = null;
    target.userNameTextView = null;
    target.answerTextView = null;
    target.commentAnswer = null;
    target.answerAvatarView = null;
  }
}
