/*
 * Fills the search results list. Row 0 is a header that shows the total result count and, once
 * teachers arrive, a horizontal nested list of them. Every later row is one video from the paged
 * result. The adapter keeps the Pagination it was given and reads its items directly, so list
 * positions map to items shifted by one for the header. showTeachers and addVideos change that
 * state afterwards and notify only the rows they affect.
 */
package ir.teltabex.app.application.ui.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.videos.VideoItemView;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.util.TextUtil;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

class SearchResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type constants. Only position 0 gets TEACHERS, so there is exactly one header row.
     */
    private static final int TEACHERS = 0;
    private static final int VIDEO_ITEM = 1;

    private Context context;
    /**
     * Its items list is read on every bind and grown in place by addVideos.
     */
    private Pagination<Video> videosResult;
    private Grade grade;
    /**
     * Stays null until showTeachers is called, and while it is null or empty the nested list is
     * hidden.
     */
    private ArrayList<User> teachers;

    SearchResultListAdapter(Context context, Pagination<Video> videosResult, Grade grade) {
        this.context = context;
        this.videosResult = videosResult;
        this.grade = grade;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TEACHERS : VIDEO_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TEACHERS) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View teachersView = inflater.inflate(R.layout.item_search_teachers, parent, false);
            viewHolder = new TeachersViewHolder(teachersView);
        } else {
            VideoItemView videoItemView = new VideoItemView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoItemView.setLayoutParams(layoutParams);
            viewHolder = new VideoItemViewHolder(videoItemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TEACHERS) {
            ((TeachersViewHolder) holder).searchResultTextView.setText(TextUtil.convertToPersianNumbers(String.valueOf(videosResult.getTotalCount())));
            RecyclerView teachersRecyclerView = ((TeachersViewHolder) holder).teachersRecyclerView;
            // Teachers arrive later through showTeachers, which rebinds row 0. Until then the
            // nested list is GONE and the header shows only the count.
            if (Validator.isNullOrEmpty(teachers)) {
                teachersRecyclerView.setVisibility(View.GONE);
            } else {
                teachersRecyclerView.setVisibility(View.VISIBLE);
                // A new layout manager and TeachersListAdapter are set on every bind of the
                // header. The true flag reverses the layout, so the first teacher sits at the far
                // end of the row.
                teachersRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
                TeachersListAdapter teachersListAdapter = new TeachersListAdapter(context, teachers);
                teachersRecyclerView.setAdapter(teachersListAdapter);
            }
        } else {
            VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) holder;
            // Subtracting one skips the header: with three videos, positions 1, 2 and 3 read items
            // 0, 1 and 2.
            videoItemViewHolder.videoItemView.setVideo(videosResult.getItems().get(position - 1), grade);
        }
    }

    @Override
    public int getItemCount() {
        // The header is always counted, so a result with no videos still gives one row and only
        // the count is shown.
        return Validator.isNullOrEmpty(videosResult.getItems())
                ? 1
                : videosResult.getItems().size() + 1;
    }


    class TeachersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.teachersRecyclerView)
        RecyclerView teachersRecyclerView;
        @BindView(R.id.searchResultTextView)
        TextView searchResultTextView;

        TeachersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class VideoItemViewHolder extends RecyclerView.ViewHolder {

        VideoItemView videoItemView;

        VideoItemViewHolder(VideoItemView videoItemView) {
            super(videoItemView);
            this.videoItemView = videoItemView;
        }
    }

    /**
     * Replaces the teacher list and rebinds only the header, which rebuilds the nested adapter
     * from the new list.
     */
    void showTeachers(ArrayList<User> teachers) {
        this.teachers = teachers;
        notifyItemChanged(0);
    }

    void addVideos(ArrayList<Video> videos) {
        videosResult.getItems().addAll(videos);
        // The start position counts the header. With 10 videos and 5 added, the size becomes 15,
        // so insertion starts at 15 - 5 + 1 = 11 and covers rows 11 to 15.
        notifyItemRangeInserted(videosResult.getItems().size() - videos.size() + 1, videos.size());
    }
}
