/*
 * Connects FeedbackDialog to its inflated layout when ButterKnife.bind runs. The constructor
 * copies the feedback field and spinner into the dialog's fields and sets click listeners that
 * call onSendFeedbackButton and onCancelButton. It keeps both button views so unbind can detach
 * their listeners.
 */
package ir.teltabex.app.application.ui.home.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.EditableFieldView;

public class FeedbackDialog_ViewBinding implements Unbinder {
  private FeedbackDialog target;

  private View view2131624210;

  private View view2131624206;

  @UiThread
  public FeedbackDialog_ViewBinding(FeedbackDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if source lacks the id, and the string names the member in that
    // error.
    target.feedbackFieldView = Utils.findRequiredViewAsType(source, R.id.feedbackFieldView, "field 'feedbackFieldView'", EditableFieldView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    view = Utils.findRequiredView(source, R.id.sendFeedbackButton, "method 'onSendFeedbackButton'");
    view2131624210 = view;
    // Debounced, so a second tap that arrives before the main thread's next pass is dropped and
    // onSendFeedbackButton is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendFeedbackButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancelButton'");
    view2131624206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDialog target = this.target;
    // A second unbind throws. Otherwise the dialog's fields are cleared and the click listeners
    // removed, so the views no longer call into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackFieldView = null;
    target.progressBar = null;

    view2131624210.setOnClickListener(null);
    view2131624210 = null;
    view2131624206.setOnClickListener(null);
    view2131624206 = null;
  }
}
