/*
 * Adapts a list of comments for a RecyclerView, giving each row a full-width CommentView filled
 * with the comment at that position. The list is held, not copied, so its size and contents drive
 * the item count and the bindings.
 */
package ir.teltabex.app.application.ui.video.comments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ir.teltabex.app.application.view.CommentView;
import ir.teltabex.app.business.model.Comment;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

class CommentsRecyclerViewAdapter extends RecyclerView.Adapter<CommentsRecyclerViewAdapter.CommentViewHolder> {
    private Context context;
    private ArrayList<Comment> comments;

    CommentsRecyclerViewAdapter(final Context context, final ArrayList<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Rows are built in code rather than inflated, with match-parent width and wrap-content
        // height; viewType is ignored, since there is only one kind of row.
        CommentView commentView = new CommentView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        commentView.setLayoutParams(layoutParams);
        return new CommentViewHolder(commentView);
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        // The position stays within range because getItemCount reports the list's size.
        holder.commentView.setComment(comments.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be built before data exists without
        // failing here.
        return Validator.isNullOrEmpty(comments) ? 0 : comments.size();
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Held so that binding can reach the view without a lookup.
         */
        CommentView commentView;

        CommentViewHolder(CommentView commentView) {
            super(commentView);
            this.commentView = commentView;
        }
    }
}
