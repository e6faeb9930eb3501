/*
 * Shows each video as a full-width VideoItemView and binds every row with the same user grade.
 * getItemCount treats a null or empty list as zero rows. This lets the adapter be built before any
 * videos arrive without binding ever touching the list.
 */
package ir.teltabex.app.application.view.videos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

public class VideosRecyclerViewAdapter extends RecyclerView.Adapter<VideosRecyclerViewAdapter.VideoItemViewHolder> {

    private Context context;
    private ArrayList<Video> videos;
    private Grade userGrade;

    public VideosRecyclerViewAdapter(Context context, ArrayList<Video> videos, Grade userGrade) {
        this.context = context;
        this.videos = videos;
        this.userGrade = userGrade;
    }

    @Override
    public VideoItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        VideoItemView videoItemView = new VideoItemView(context);
        // The row is built in code with no parent, so it is given params here: full width, and
        // height that fits its content.
        ViewGroup.LayoutParams rParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoItemView.setLayoutParams(rParams);
        return new VideoItemViewHolder(videoItemView);
    }

    @Override
    public void onBindViewHolder(VideoItemViewHolder holder, int position) {
        // position is always below getItemCount, so a null list is never read here.
        holder.videoItemView.setVideo(videos.get(position), userGrade);
    }

    @Override
    public int getItemCount() {
        // Example: a null list gives 0 rows, and a list of 5 videos gives 5.
        return Validator.isNullOrEmpty(videos) ? 0 : videos.size();
    }

    /**
     * Static, so a holder keeps no reference to its adapter.
     */
    static class VideoItemViewHolder extends RecyclerView.ViewHolder {
        VideoItemView videoItemView;

        VideoItemViewHolder(VideoItemView itemView) {
            super(itemView);
            videoItemView = itemView;
        }
    }

}
