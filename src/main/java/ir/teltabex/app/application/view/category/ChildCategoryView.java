/*
 * Renders one child course as an icon and title inside a grade's grid, and opens
 * CourseVideosActivity for that course when tapped. setChildCategory stores the grade and course
 * and fills the icon and label. The whole view is its own click listener, and onClick reads both
 * stored values, so setChildCategory must be called before the view can be tapped.
 */
package ir.teltabex.app.application.view.category;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.application.Constants;
import ir.teltabex.app.application.ui.coursevideos.CourseVideosActivity;
import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.imageloading.GlideHelper;
import ir.teltabex.app.util.TextUtil;

public class ChildCategoryView extends LinearLayout implements View.OnClickListener {

    private Grade grade;
    private Course course;

    @BindView(R.id.iconImageView)
    ImageView iconImageView;
    @BindView(R.id.childTitleTextView)
    TextView childTitleTextView;

    public ChildCategoryView(Context context) {
        super(context);

        init(context);
    }

    public ChildCategoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ChildCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public ChildCategoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Inflation must come before binding, since the bound icon and title views come from the
     * inflated layout.
     */
    private void init(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_child_category, this);
        ButterKnife.bind(this);

        setOrientation(LinearLayout.VERTICAL);
        setOnClickListener(this);
        setBackgroundResource(R.drawable.touchable_background);
    }

    @Override
    public void onClick(View view) {
        // The extras carry the course id, the grade object and a combined title built from both
        // names. For example, a grade named "Grade 7" and a course named "Math" give "Grade 7 -
        // Math".
        Intent intent = new Intent(getContext(), CourseVideosActivity.class);
        intent.putExtra(Constants.KEY_COURSE_ID, course.getId());
        intent.putExtra(Constants.KEY_GRADE, grade);
        intent.putExtra(Constants.KEY_COURSE_TITLE, grade.getName() + " - " + course.getName());
        getContext().startActivity(intent);
    }

    public void setChildCategory(Grade grade, Course course) {
        this.grade = grade;
        this.course = course;

        // The icon is looked up by course id, not by course name.
        GlideHelper.showCategoryIcon(getContext(), course.getId(), iconImageView);

        childTitleTextView.setText(TextUtil.convertToPersianNumbers(course.getName()));
    }
}
