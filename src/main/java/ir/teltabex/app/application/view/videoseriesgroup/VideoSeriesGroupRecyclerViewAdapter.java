/*
 * Adapts a list of videos into a row of VideoSeriesItemView cards, one per video, each filled with
 * its video and the user's grade. The card whose zero-based position equals the one-based
 * orderInGroup minus one is drawn as selected.
 */
package ir.teltabex.app.application.view.videoseriesgroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;

import java.util.ArrayList;

class VideoSeriesGroupRecyclerViewAdapter extends RecyclerView.Adapter<VideoSeriesGroupRecyclerViewAdapter.VideoSeriesGroupHolder> {

    /**
     * Used to build each new item view in onCreateViewHolder.
     */
    private final Context context;
    private final ArrayList<Video> videos;
    /**
     * One-based order of the current video in the group.
     */
    private int orderInGroup;
    private Grade userGrade;

    VideoSeriesGroupRecyclerViewAdapter(Context context, ArrayList<Video> videos, int orderInGroup, Grade userGrade) {
        this.context = context;
        this.videos = videos;
        this.orderInGroup = orderInGroup;
        this.userGrade = userGrade;
    }

    @Override
    public VideoSeriesGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoSeriesItemView videoSeriesItemView = new VideoSeriesItemView(context);
        return new VideoSeriesGroupHolder(videoSeriesItemView);
    }

    @Override
    public void onBindViewHolder(VideoSeriesGroupHolder holder, int position) {
        holder.videoSeriesItemView.setVideoSeriesItem(videos.get(position), userGrade);
        // Both true and false are written on every bind, so a recycled view never keeps an old
        // highlight. With orderInGroup 3, only position 2 is selected. With 0, no position is.
        holder.videoSeriesItemView.setSelected(orderInGroup - 1 == position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    class VideoSeriesGroupHolder extends RecyclerView.ViewHolder {

        VideoSeriesItemView videoSeriesItemView;

        VideoSeriesGroupHolder(VideoSeriesItemView videoSeriesItemView) {
            super(videoSeriesItemView);
            this.videoSeriesItemView = videoSeriesItemView;
        }
    }
}
