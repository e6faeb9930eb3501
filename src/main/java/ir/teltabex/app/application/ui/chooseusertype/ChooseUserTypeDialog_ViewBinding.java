/*
 * Connects the two text views in a given layout to ChooseUserTypeDialog's click handlers and can
 * later detach them. The constructor looks up each view by id and installs a debouncing listener
 * that forwards to the matching dialog method. unbind removes both listeners and drops every
 * reference.
 */
package ir.teltabex.app.application.ui.chooseusertype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class ChooseUserTypeDialog_ViewBinding implements Unbinder {
    private ChooseUserTypeDialog target;

    private View studentTextView;
    private View teacherTextView;

    @UiThread
    public ChooseUserTypeDialog_ViewBinding(final ChooseUserTypeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source; the string names the bound
        // method for that failure's message.
        view = Utils.findRequiredView(source, R.id.studentTextView, "method 'onStudentClick'");
        studentTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStudentClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.teacherTextView, "method 'onTeacherClick'");
        teacherTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTeacherClick();
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        studentTextView.setOnClickListener(null);
        studentTextView = null;
        teacherTextView.setOnClickListener(null);
        teacherTextView = null;
    }
}
