/*
 * Builds a reusable dialog that collects a comment for one video, checks that it is not empty, and
 * hands it to a presenter. init inflates the layout, creates the single AlertDialog and binds the
 * views before the presenter exists; show must then supply the video id and the listener. The
 * presenter reports back through the View methods, which hide the spinner or close the dialog and
 * forward the outcome to the listener, if one is set. Every dismissal clears the typed text.
 */
package ir.teltabex.app.application.ui.video.addComment;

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

public class AddCommentDialog extends AlertDialog.Builder implements DialogInterface.OnDismissListener, AddCommentContract.View {

    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.commentEditableFieldView)
    EditableFieldView commentEditableFieldView;
    /**
     * The one dialog built in init; show and dismiss always act on it, so the inflated view is
     * never attached to a second dialog.
     */
    private AlertDialog dialog;
    private AddCommentContract.Presenter presenter;
    /**
     * Null until show is called; every callback checks it, so an outcome arriving without a
     * listener only updates the spinner or closes the dialog.
     */
    private AddCommentListener listener;
    private String videoId;

    public AddCommentDialog(@NonNull Context context) {
        super(context);
        init();
    }

    protected AddCommentDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_add_comment, null);
        setView(view);
        // The dismiss listener must be set before create, since create copies the builder's
        // settings into the dialog and later builder calls would not reach it.
        setOnDismissListener(this);
        dialog = create();
        // Binding fills progressBar and commentEditableFieldView; any use of those fields before
        // this line would find them null.
        ButterKnife.bind(this, view);

        // The presenter is built last and receives this dialog as its view, so its callbacks
        // arrive in the View methods below.
        presenter = new AddCommentPresenter(this, getContext());
    }

    @Override
    public void showError(final Throwable throwable) {
        // The dialog stays open with the text kept, so the user can retry after an error.
        progressBar.setVisibility(View.GONE);
        if (listener != null) {
            listener.showError(throwable);
        }
    }

    @Override
    public void showError(final ArrayList<ApiError> apiErrors) {
        progressBar.setVisibility(View.GONE);
        if (listener != null) {
            listener.showError(apiErrors);
        }
    }

    @Override
    public void showCommentAdded() {
        // Dismissing also runs onDismiss, which clears the field for the next show.
        dialog.dismiss();
        if (listener != null) {
            listener.onCommentSent();
        }
    }

    @OnClick(R.id.addCommentButton)
    void onAddCommentButton() {
        // Nothing is sent on empty input; validateInput has already shown the error on the field.
        if (validateInput()) {
            // The spinner stays visible until showError hides it; after a success it is reset by
            // the next show.
            progressBar.setVisibility(View.VISIBLE);
            AndroidUtil.hideSoftKeyboard(getContext(), commentEditableFieldView.getEditText());
            // videoId is whatever the last show call stored; it is null if show was never called.
            presenter.sendComment(videoId, commentEditableFieldView.getContent());
        }
    }

    @OnClick(R.id.cancelButton)
    void onCancelButton() {
        dialog.dismiss();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Clearing on dismiss makes a reopened dialog start empty, whether it closed by cancel, by
        // success or by the system.
        commentEditableFieldView.getEditText().setText(null);
    }

    /**
     * This must run before any presenter callback or button click, because videoId and listener
     * are set here. Every call shows the dialog created in init, as its view fits only one dialog.
     */
    public void show(String videoId, AddCommentListener listener) {
        this.videoId = videoId;
        this.listener = listener;
        // Resets the spinner that a previous successful send left visible.
        progressBar.setVisibility(View.GONE);
        dialog.show();
        // Posting runs the keyboard request after the show call has been processed, so the field
        // is attached when the keyboard is asked for.
        commentEditableFieldView.getEditText().post(new Runnable() {
            @Override
            public void run() {
                AndroidUtil.showSoftKeyboard(getContext(), commentEditableFieldView.getEditText());
            }
        });
    }

    /**
     * Returns false for null or empty content and shows the invalidComment text on the field;
     * otherwise it clears any earlier error and returns true.
     */
    private boolean validateInput() {
        boolean out;

        if (Validator.isNullOrEmpty(commentEditableFieldView.getContent())) {
            AndroidUtil.showError(getContext(), commentEditableFieldView.getTextInputLayout(), getContext().getString(R.string.invalidComment));
            out = false;

        } else {
            AndroidUtil.hideError(commentEditableFieldView.getTextInputLayout());

            out = true;
        }

        return out;
    }

    /**
     * Receives the dialog's outcomes: both showError variants arrive with the dialog still open,
     * and onCommentSent arrives after dismiss has been requested.
     */
    public interface AddCommentListener {
        void showError(Throwable throwable);

        void showError(ArrayList<ApiError> apiErrors);

        void onCommentSent();
    }
}
