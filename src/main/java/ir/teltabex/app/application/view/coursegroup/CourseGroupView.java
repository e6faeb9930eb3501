/*
 * Shows a grade's courses in a horizontal RecyclerView inflated from its own layout. setCourses
 * wraps the grade and list in a new CourseGroupAdapter and installs it with a new horizontal
 * layout manager. Every call therefore rebuilds the row from scratch rather than updating the
 * existing adapter.
 */
package ir.teltabex.app.application.view.coursegroup;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.Grade;

import java.util.ArrayList;

public class CourseGroupView extends LinearLayout {

    @BindView(R.id.courseGroupRecyclerView)
    RecyclerView recyclerView;

    public CourseGroupView(Context context) {
        super(context);

        init(context);
    }

    public CourseGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public CourseGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public CourseGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Binding must follow inflation, because the RecyclerView is found in the inflated layout.
     */
    private void init(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_course_group, this);
        ButterKnife.bind(this);
    }

    public void setCourses(Grade grade, ArrayList<Course> courses) {
        CourseGroupAdapter courseGroupAdapter = new CourseGroupAdapter(getContext(), grade, courses);
        // The third argument reverses layout order. The first course is placed at the opposite end
        // of the row from the default start edge, and scrolling begins from there.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        recyclerView.setAdapter(courseGroupAdapter);
    }
}
