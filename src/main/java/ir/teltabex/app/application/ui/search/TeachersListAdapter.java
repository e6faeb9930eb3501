/*
 * Lists teachers for the horizontal row in the search header, with one TeacherView per entry. Each
 * row view is created in code from the context and is filled with the User at its position.
 */
package ir.teltabex.app.application.ui.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ir.teltabex.app.application.view.TeacherView;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

class TeachersListAdapter extends RecyclerView.Adapter<TeachersListAdapter.TeacherItemViewHolder> {

    private Context context;
    private ArrayList<User> teachers;

    TeachersListAdapter(Context context, ArrayList<User> teachers) {
        this.context = context;
        this.teachers = teachers;
    }

    @Override
    public TeacherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeacherItemViewHolder(new TeacherView(context));
    }

    @Override
    public void onBindViewHolder(TeacherItemViewHolder holder, int position) {
        holder.teacherView.setTeacher(teachers.get(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never reached without a
        // teacher to read.
        return Validator.isNullOrEmpty(teachers) ? 0 : teachers.size();
    }

    class TeacherItemViewHolder extends RecyclerView.ViewHolder {

        private TeacherView teacherView;

        TeacherItemViewHolder(TeacherView teacherView) {
            super(teacherView);
            this.teacherView = teacherView;
        }
    }
}
