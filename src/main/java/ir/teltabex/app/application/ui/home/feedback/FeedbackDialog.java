/*
 * Builds and runs a reusable dialog that collects feedback text and sends it through
 * FeedbackPresenter. The content view is inflated and bound once at construction. show stores the
 * caller's listener and displays the dialog, the send button validates the text and hands it to
 * the presenter, and the presenter answers through the three View methods. Success dismisses the
 * dialog and tells the listener, while errors only hide the spinner and pass the error on, so the
 * dialog stays open with its text. Every dismissal clears the text field.
 */
package ir.teltabex.app.application.ui.home.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.teltabex.app.R;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.view.EditableFieldView;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

public class FeedbackDialog extends AlertDialog.Builder
        implements DialogInterface.OnDismissListener, FeedbackContract.View {

    /**
     * Created last in init, after the views are bound, because its callbacks touch progressBar and
     * the field.
     */
    private FeedbackContract.Presenter presenter;
    @BindView(R.id.feedbackFieldView)
    EditableFieldView feedbackFieldView;
    @BindView(R.id.progressBar)
    View progressBar;

    private AlertDialog dialog;
    /**
     * May be null, so every callback checks it before forwarding.
     */
    private OnFeedbackListener listener;

    public FeedbackDialog(@NonNull Context context) {
        super(context);
        init();
    }

    protected FeedbackDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        View contentView = View.inflate(getContext(), R.layout.dialog_feedback, null);
        setView(contentView);
        setOnDismissListener(this);

        create();
        ButterKnife.bind(this, contentView);
        presenter = new FeedbackPresenter(this, getContext());
    }

    @Override
    public void showFeedbackSent() {
        dialog.dismiss();
        if (listener != null)
            listener.onFeedbackSent();
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        // The dialog is not dismissed here, so the user can edit the text and send again.
        progressBar.setVisibility(View.GONE);
        if (listener != null)
            listener.showError(apiErrors);
    }

    @Override
    public void showError(Throwable error) {
        progressBar.setVisibility(View.GONE);
        if (listener != null)
            listener.showError(error);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on any dismissal, whether after a send or a cancel, so the next show starts with an
        // empty field.
        feedbackFieldView.getEditText().setText(null);
    }

    @OnClick(R.id.sendFeedbackButton)
    void onSendFeedbackButton() {
        // Empty input sends nothing, and the spinner appears only once a request is actually made.
        if (validateInput()) {
            progressBar.setVisibility(View.VISIBLE);
            AndroidUtil.hideSoftKeyboard(getContext(), feedbackFieldView.getEditText());
            presenter.sendFeedback(feedbackFieldView.getContent());
        }
    }

    @OnClick(R.id.cancelButton)
    void onCancelButton() {
        dialog.dismiss();
    }

    /**
     * The stored dialog is the one later dismissed; it is made on the first show and shown again
     * after, as the content view can sit in one dialog only. The spinner is reset because a
     * successful send dismisses while it is still visible.
     */
    public void show(OnFeedbackListener listener) {
        this.listener = listener;

        progressBar.setVisibility(View.GONE);
        if (dialog == null)
            dialog = create();
        dialog.show();
        // Posted so the keyboard request runs after show() has attached the dialog window.
        feedbackFieldView.getEditText().post(new Runnable() {
            @Override
            public void run() {
                AndroidUtil.showSoftKeyboard(getContext(), feedbackFieldView.getEditText());
            }
        });
    }

    private boolean validateInput() {
        // Null or empty text shows the invalidComment message under the field, and valid text
        // clears any message left from an earlier try.
        if (Validator.isNullOrEmpty(feedbackFieldView.getContent())) {
            AndroidUtil.showError(getContext(), feedbackFieldView.getTextInputLayout(), getContext().getString(R.string.invalidComment));
            return false;
        }

        AndroidUtil.hideError(feedbackFieldView.getTextInputLayout());

        return true;
    }

    /**
     * Receives the outcome after the dialog has already updated its own views.
     */
    public interface OnFeedbackListener {
        void onFeedbackSent();

        void showError(Throwable error);

        void showError(ArrayList<ApiError> apiErrors);
    }
}
