/*
 * Feeds a grade's courses to a RecyclerView, one CourseView per item, each bound to the shared
 * grade and the course at its position.
 */
package ir.teltabex.app.application.view.coursegroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

class CourseGroupAdapter extends RecyclerView.Adapter<CourseGroupAdapter.CourseGroupViewHolder> {

    @Override
    public CourseGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a new CourseView built with the adapter's stored context, and there is
        // a single view type.
        CourseView courseView = new CourseView(context);
        return new CourseGroupViewHolder(courseView);
    }

    @Override
    public void onBindViewHolder(CourseGroupViewHolder holder, int position) {
        holder.courseView.setCourse(grade, courses.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero items, so onBindViewHolder is never
        // asked for a position.
        return Validator.isNullOrEmpty(courses) ? 0 : courses.size();
    }

    private Context context;
    private ArrayList<Course> courses;
    private Grade grade;

    /**
     * The list is kept by reference, not copied. Later changes to it only appear after the adapter
     * is notified.
     */
    CourseGroupAdapter(Context context, Grade grade, ArrayList<Course> courses) {
        this.context = context;
        this.grade = grade;
        this.courses = courses;
    }

    class CourseGroupViewHolder extends RecyclerView.ViewHolder {
        CourseView courseView;

        CourseGroupViewHolder(CourseView courseView) {
            super(courseView);

            this.courseView = courseView;
        }
    }
}
