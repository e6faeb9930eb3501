/*
 * Renders each Grade as a CategoryView row and keeps at most one row expanded, tracking it by
 * adapter position. Binding brings a recycled view's expanded state into line with that position.
 * The expand listener records the newly opened row and posts a rebind of the previously open one,
 * which collapses it.
 */
package ir.teltabex.app.application.ui.categories;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ir.teltabex.app.application.view.category.CategoryView;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

class CategoriesRecyclerViewAdapter extends RecyclerView.Adapter<CategoriesRecyclerViewAdapter.CategoryViewHolder> {

    private Context context;
    private ArrayList<Grade> grades;

    /**
     * Null means no row is open; the boxed Integer is compared with int positions by unboxing
     * after the null check.
     */
    private Integer expandedPosition;

    CategoriesRecyclerViewAdapter(Context context, ArrayList<Grade> grades) {
        this.context = context;
        this.grades = grades;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code instead of inflated, with full width and height that wraps the
        // content.
        CategoryView categoryView = new CategoryView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        categoryView.setLayoutParams(params);
        return new CategoryViewHolder(categoryView);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        if (!Validator.isNullOrEmpty(grades)) {
            holder.categoryView.setGrade(grades.get(position));
            // Recycled views keep their old expanded state. For example, with expandedPosition 3,
            // binding position 3 while collapsed opens it, and a reused view still open at
            // position 5 is closed by the next check.
            if (expandedPosition != null && expandedPosition == position && !holder.categoryView.isExpanded()) {
                holder.categoryView.toggle(false);
            }
            if (holder.categoryView.isExpanded() && (expandedPosition == null || expandedPosition != position)) {
                holder.categoryView.toggle(false);
            }
            // The listener is replaced on every bind, so it always refers to the holder's current
            // use.
            holder.categoryView.setOnViewExpandListener(new CategoryView.OnViewExpandListener() {
                @Override
                public void onViewExpanded(boolean expanded) {
                    if (expanded) {
                        final Integer previousExpandedPosition = expandedPosition;
                        // The position is read when the row is opened rather than taken from the
                        // bind, because the bound position can be stale by then.
                        expandedPosition = holder.getAdapterPosition();
                        if (previousExpandedPosition != null) {
                            // Posting moves the change notification to a later message on the
                            // view's thread, outside any layout pass in progress, where
                            // RecyclerView refuses such notifications.
                            holder.categoryView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Rebinding the old row runs the collapse check above, since
                                    // its position no longer equals expandedPosition.
                                    notifyItemChanged(previousExpandedPosition);
                                }
                            });
                        }
                    } else {
                        // Clearing the position on collapse keeps a later rebind from reopening
                        // this row.
                        expandedPosition = null;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return Validator.isNullOrEmpty(grades) ? 0 : grades.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
         CategoryView categoryView;
         CategoryViewHolder(CategoryView categoryView) {
            super(categoryView);
            this.categoryView = categoryView;
        }
    }
}
