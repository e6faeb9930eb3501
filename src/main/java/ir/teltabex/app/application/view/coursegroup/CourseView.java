/*
 * Displays one course as an icon and title within a course row, and opens CourseVideosActivity for
 * it when its container is tapped. setCourse stores the grade and course and passes both to
 * CourseIconView. The click handler reads those stored values, so setCourse must run before a tap
 * is handled.
 */
package ir.teltabex.app.application.view.coursegroup;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.teltabex.app.R;
import ir.teltabex.app.application.Constants;
import ir.teltabex.app.application.ui.coursevideos.CourseVideosActivity;
import ir.teltabex.app.application.view.CourseIconView;
import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.util.TextUtil;

public class CourseView extends LinearLayout {

    private Grade grade;
    private Course course;

    @BindView(R.id.courseContainer)
    View courseContainer;
    @BindView(R.id.courseIconView)
    CourseIconView courseIconView;
    @BindView(R.id.courseTitleTextView)
    TextView courseTitleTextView;

    public CourseView(Context context) {
        super(context);
        init(context);
    }

    public CourseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CourseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CourseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_course, this);
        // Binding must come after inflation, which supplies the views, including the container
        // whose clicks reach onCourseClick.
        ButterKnife.bind(this);
    }

    public void setCourse(Grade grade, Course course) {
        this.grade = grade;
        this.course = course;

        // The displayed name goes through TextUtil.convertToPersianNumbers, while the intent below
        // sends the unconverted name.
        courseTitleTextView.setText(TextUtil.convertToPersianNumbers(course.getName()));
        courseIconView.setCourse(grade, course);
    }

    @OnClick(R.id.courseContainer)
    public void onCourseClick(View view) {
        Intent intent = new Intent(getContext(), CourseVideosActivity.class);
        intent.putExtra(Constants.KEY_COURSE_ID, course.getId());
        // The title extra is the bare course name, without the grade-name prefix that
        // ChildCategoryView adds when opening the same activity.
        intent.putExtra(Constants.KEY_COURSE_TITLE, course.getName());
        intent.putExtra(Constants.KEY_GRADE, grade);
        getContext().startActivity(intent);
    }
}
