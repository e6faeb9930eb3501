/*
 * Binds the dialog's layout to its fields and click handlers, and undoes that on unbind. The
 * constructor looks up each required view by id, assigns the two fields and wires the two buttons
 * to onAddCommentButton and onCancelButton through debouncing listeners. unbind clears the same
 * references and listeners, and it may run only once.
 */
package ir.teltabex.app.application.ui.video.addComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.EditableFieldView;

public class AddCommentDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private AddCommentDialog target;

  /**
   * Kept so that unbind can detach its click listener.
   */
  private View addCommentButtonView;

  private View cancelButtonView;

  @UiThread
  public AddCommentDialog_ViewBinding(final AddCommentDialog target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, if the layout has no view with that id.
    target.commentEditableFieldView = Utils.findRequiredViewAsType(source, R.id.commentEditableFieldView, "field 'commentEditableFieldView'", EditableFieldView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");

    View addCommentButtonView = Utils.findRequiredView(source, R.id.addCommentButton, "method 'onAddCommentButton'");
    this.addCommentButtonView = addCommentButtonView;
    // The debouncing listener drops rapid repeat taps, so one press sends the comment once.
    addCommentButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentButton();
      }
    });

    View cancelButtonView = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancelButton'");
    this.cancelButtonView = cancelButtonView;
    cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommentDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentEditableFieldView = null;
    target.progressBar = null;

    // Detaching the listeners drops the anonymous classes' hold on the target.
    addCommentButtonView.setOnClickListener(null);
    addCommentButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
