/*
 * Connects the teacher header view holder to its four views. The constructor looks each one up by
 * id inside the row view, stores it on the holder with the expected type, and unbind later clears
 * those fields and the stored holder. ButterKnife.bind in the holder's constructor creates this
 * object.
 */
package ir.teltabex.app.application.ui.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.AvatarView;

public class TeacherAdapter$TeacherViewHolder_ViewBinding implements Unbinder {
    private TeacherAdapter.TeacherViewHolder target;

    @UiThread
    public TeacherAdapter$TeacherViewHolder_ViewBinding(TeacherAdapter.TeacherViewHolder target, View source) {
        this.target = target;

        // Ids and field names differ here: the avatar is looked up under teacherAvatarView and the
        // count under videosCountTextView. The quoted text only names the field in the failure
        // message.
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.teacherAvatarView, "field 'avatarView'", AvatarView.class);
        target.fullNameTextView = Utils.findRequiredViewAsType(source, R.id.teacherNameTextView, "field 'fullNameTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.teacherDescriptionTextView, "field 'descriptionTextView'", TextView.class);
        target.totalCountTextView = Utils.findRequiredViewAsType(source, R.id.videosCountTextView, "field 'totalCountTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherAdapter.TeacherViewHolder target = this.target;
        // A second unbind finds target null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
        target.fullNameTextView = null;
        target.descriptionTextView = null;
        target.totalCountTextView = null;
    }
}
