package ir.teltabex.app.application.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.imageloading.GlideHelper;

/**
 * Course icon drawn over a circle in the colour of the course's grade.
 */
public class CourseIconView extends ImageView {

    public CourseIconView(Context context) {
        super(context);
        init();
    }

    public CourseIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CourseIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_CENTER);
        // Keeps the icon inside the circle.
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Shows the icon of the course on a circle of the grade's colour.
     *
     * @param grade grade whose colour (#RRGGBB) fills the circle
     * @param course course whose icon is shown
     */
    public void setCourse(Grade grade, Course course) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(Color.parseColor(grade.getColor()));
        ViewCompat.setBackground(this, circle);

        GlideHelper.showCategoryIcon(getContext(), course.getId(), this);
    }
}
