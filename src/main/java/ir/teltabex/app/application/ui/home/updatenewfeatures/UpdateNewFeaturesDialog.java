/*
 * Shows a dialog that announces new features, with one button that hands off to the caller and one
 * that only closes it. The layout is inflated and bound at construction, and show(listener) stores
 * the listener and displays the dialog.
 */
package ir.teltabex.app.application.ui.home.updatenewfeatures;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.teltabex.app.R;

public class UpdateNewFeaturesDialog extends AlertDialog.Builder {
    private AlertDialog dialog;
    private OnNewFeaturesListener listener;

    public UpdateNewFeaturesDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public UpdateNewFeaturesDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        View contentView = View.inflate(getContext(), R.layout.dialog_newfeatures, null);
        setView(contentView);

        ButterKnife.bind(this, contentView);
    }

    @OnClick(R.id.showMoreButton)
    void onShowMoreClick() {
        // Dismisses first, then notifies only when a listener was given.
        dialog.dismiss();
        if (listener != null)
            listener.onShowFeatures();
    }

    @OnClick(R.id.cancelButton)
    void onCancelClick() {
        dialog.dismiss();
    }

    public void show(OnNewFeaturesListener listener) {
        this.listener = listener;
        // Builder.show() creates a fresh AlertDialog on each call, and keeping it lets both
        // buttons dismiss the one on screen.
        dialog = show();
    }

    public interface OnNewFeaturesListener {
        void onShowFeatures();
    }
}
