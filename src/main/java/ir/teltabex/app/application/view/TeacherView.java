/*
 * A vertical LinearLayout that shows a teacher's avatar and full name. Once setTeacher supplies a
 * User, a click opens TeacherActivity with that user's id, name and description. init inflates
 * view_teacher into this view, binds the two child fields, and applies equal medium padding on all
 * sides.
 */
package ir.teltabex.app.application.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.teacher.TeacherActivity;
import ir.teltabex.app.business.model.User;

/**
 * View for teacher section
 */

public class TeacherView extends LinearLayout implements View.OnClickListener {

    /**
     * This stays null until setTeacher runs. The click listener is registered only there, so the
     * view sends no clicks to onClick before a teacher is set.
     */
    private User teacher;

    @BindView(R.id.teacherAvatarView)
    AvatarView teacherAvatarView;

    @BindView(R.id.teacherNameTextView)
    TextView teacherNameTextView;

    public TeacherView(Context context) {
        super(context);
        init();
    }

    public TeacherView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeacherView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TeacherView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_teacher, this);

        // Binding must follow inflation, since it looks up the inflated child ids.
        ButterKnife.bind(this);

        setOrientation(VERTICAL);

        // getDimensionPixelSize rounds the medium dimension to whole pixels, and the same value is
        // used on all four sides.
        int padding = getResources().getDimensionPixelSize(R.dimen.medium);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Set teacher to view and show its data on the view
     *
     * @param teacher teacher for fill view data by it
     */
    public void setTeacher(User teacher) {
        this.teacher = teacher;

        teacherAvatarView.setUser(teacher);

        // teacher must not be null, because getFullName is called on it directly.
        teacherNameTextView.setText(teacher.getFullName());

        setOnClickListener(this);
    }

    /**
     * on Click listener for open teacher activity
     *
     * @param view current clicked view
     */
    @Override
    public void onClick(View view) {
        // The id, name and description are read from the stored User at click time, so a later
        // setTeacher call changes what opens.
        TeacherActivity.start(getContext(), teacher.getId(), teacher.getFullName(), teacher.getDescription());
    }
}
