/*
 * Fills a RecyclerView with one FeaturedVideoView per video in the given list. Every row is bound
 * with the same grade that was passed to the constructor. Row views are built from the stored
 * context instead of the parent, so they get no layout params from the parent. Binding reads the
 * list by position, so the list must not shrink unless the adapter is told.
 */
package ir.teltabex.app.application.view.gradeandvideos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ir.teltabex.app.application.view.featuredvideogroup.FeaturedVideoView;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;

import java.util.ArrayList;

class GradeAndVideosRecyclerViewAdapter
        extends RecyclerView.Adapter<GradeAndVideosRecyclerViewAdapter.FeaturedVideosHolder> {

    /**
     * Keeps a typed reference to the row view, so binding can call setFeaturedVideo without
     * casting itemView.
     */
    class FeaturedVideosHolder extends RecyclerView.ViewHolder {
        FeaturedVideoView featuredVideoView;

        FeaturedVideosHolder(FeaturedVideoView itemView) {
            super(itemView);
            featuredVideoView = itemView;
        }
    }

    private Context context;
    private ArrayList<Video> videos;
    private Grade userGrade;

    GradeAndVideosRecyclerViewAdapter(Context context, ArrayList<Video> videos, Grade userGrade) {
        this.context = context;
        this.videos = videos;
        this.userGrade = userGrade;
    }

    @Override
    public FeaturedVideosHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        FeaturedVideoView featuredVideoView = new FeaturedVideoView(context);
        return new FeaturedVideosHolder(featuredVideoView);
    }

    @Override
    public void onBindViewHolder(FeaturedVideosHolder holder, int position) {
        // Every row gets the same userGrade whatever its video. A position past the end of the
        // list throws IndexOutOfBoundsException.
        holder.featuredVideoView.setFeaturedVideo(videos.get(position), userGrade);
    }

    @Override
    public int getItemCount() {
        // The size is read directly, so a null list throws here rather than counting as zero.
        return videos.size();
    }

}
