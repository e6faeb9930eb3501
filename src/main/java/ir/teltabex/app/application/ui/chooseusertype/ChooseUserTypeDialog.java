/*
 * Builds an alert dialog from an inflated layout with two clickable text views and reports the
 * chosen user type to a listener. Each constructor runs init, so the layout and its click bindings
 * exist before show. show stores the preset type and the listener, then keeps the displayed dialog
 * so the click handlers can close it.
 */
package ir.teltabex.app.application.ui.chooseusertype;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.teltabex.app.R;
import ir.teltabex.app.business.model.User;

public class ChooseUserTypeDialog extends AlertDialog.Builder implements DialogInterface.OnDismissListener {
    private User.Type userType = User.Type.STUDENT;
    private ChooseUserTypeListener listener;
    private AlertDialog dialog;

    public ChooseUserTypeDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public ChooseUserTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null)
            listener.onSelected(userType);
    }

    @OnClick(R.id.studentTextView)
    void onStudentClick() {
        // Requires show(User.Type, ChooseUserTypeListener) to have run first, because that is the
        // only place dialog is assigned.
        dialog.dismiss();
        if (listener != null)
            listener.onSelected(User.Type.STUDENT);
    }

    @OnClick(R.id.teacherTextView)
    void onTeacherClick() {
        dialog.dismiss();
        if (listener != null)
            listener.onSelected(User.Type.TEACHER);
    }

    public void show(User.Type userType, ChooseUserTypeListener listener) {
        this.userType = userType;
        this.listener = listener;

        // The builder's own show() creates and displays the dialog; keeping the result lets either
        // click handler dismiss it.
        this.dialog = show();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_choose_usertype, null);
        setView(view);
        ButterKnife.bind(this, view);
    }

    public interface ChooseUserTypeListener {
        void onSelected(User.Type type);
    }
}
