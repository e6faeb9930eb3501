/*
 * Extends the shared video list adapter with an append operation for paging. It keeps its own
 * reference to the same list that it passes to the superclass.
 */
package ir.teltabex.app.application.ui.featuredvideos;

import android.content.Context;

import ir.teltabex.app.application.view.videos.VideosRecyclerViewAdapter;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;

import java.util.ArrayList;

class FeaturedVideoAdapter extends VideosRecyclerViewAdapter {

    private ArrayList<Video> videos;

    FeaturedVideoAdapter(Context context, ArrayList<Video> videos, Grade grade) {
        super(context, videos, grade);
        this.videos = videos;
    }

    void addVideos(ArrayList<Video> videos) {
        this.videos.addAll(videos);
        // The inserted range starts at the size before the append: a list of 10 that gains 5
        // videos notifies 5 items inserted at position 15 - 5 = 10.
        notifyItemRangeInserted(this.videos.size() - videos.size() , videos.size());
    }
}
