/*
 * Connects TeacherFragment's annotated fields to views in an inflated layout and wires the more
 * button's click to onMoreClicked; unbind reverses this. The constructor looks up each view by id
 * in the source view and fails if a view is missing or has the wrong type. It keeps the button so
 * that its listener can be cleared later.
 */
package ir.teltabex.app.application.ui.video.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.AvatarView;

public class TeacherFragment_ViewBinding implements Unbinder {
    private TeacherFragment target;

    private View moreButtonView;

    @UiThread
    public TeacherFragment_ViewBinding(final TeacherFragment target, View source) {
        this.target = target;

        target.teacherAvatarView = Utils.findRequiredViewAsType(source, R.id.teacherAvatarView, "field 'teacherAvatarView'", AvatarView.class);
        target.teacherNameTextView = Utils.findRequiredViewAsType(source, R.id.teacherNameTextView, "field 'teacherNameTextView'", TextView.class);
        target.teacherDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.teacherDescriptionTextView, "field 'teacherDescriptionTextView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.moreButton, "field 'moreButton' and method 'onMoreClicked'");
        target.moreButton = Utils.castView(view, R.id.moreButton, "field 'moreButton'", TextView.class);
        moreButtonView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap calls
        // onMoreClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.teacherAvatarView = null;
        target.teacherNameTextView = null;
        target.teacherDescriptionTextView = null;
        target.moreButton = null;

        // Clearing the listener removes the anonymous listener, and with it the button's reference
        // to the fragment.
        moreButtonView.setOnClickListener(null);
        moreButtonView = null;
    }
}
