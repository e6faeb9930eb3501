/*
 * Fills a horizontal list with one FeaturedVideoView per video. Every row gets the same user
 * grade, which the card uses to pick the grade and course it shows. The list and the grade are
 * fixed when the adapter is built and are read again on each bind.
 */
package ir.teltabex.app.application.view.featuredvideogroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;

import java.util.ArrayList;

class FeaturedVideoGroupRecyclerViewAdapter extends RecyclerView.Adapter<FeaturedVideoGroupRecyclerViewAdapter.FeaturedVideosHolder> {
    private Context context;
    /**
     * Read by position on every bind and for the item count, so changing this list without
     * notifying the adapter leaves the rows out of step with it.
     */
    private ArrayList<Video> featuredVideos;
    private Grade userGrade;


    FeaturedVideoGroupRecyclerViewAdapter(Context context, ArrayList<Video> featuredVideos, Grade userGrade) {
        this.context = context;
        this.featuredVideos = featuredVideos;
        this.userGrade = userGrade;
    }

    @Override
    public FeaturedVideosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code instead of inflated from a layout, so parent and viewType are not
        // used and every row has the same kind of view.
        FeaturedVideoView featuredVideoView = new FeaturedVideoView(context);
        return new FeaturedVideosHolder(featuredVideoView);
    }

    @Override
    public void onBindViewHolder(FeaturedVideosHolder holder, int position) {
        holder.featuredVideoView.setFeaturedVideo(featuredVideos.get(position), userGrade);
    }

    @Override
    public int getItemCount() {
        return featuredVideos.size();
    }

    class FeaturedVideosHolder extends RecyclerView.ViewHolder {
        FeaturedVideoView featuredVideoView;

        FeaturedVideosHolder(FeaturedVideoView featuredVideoView) {
            super(featuredVideoView);
            this.featuredVideoView = featuredVideoView;
        }
    }
}
