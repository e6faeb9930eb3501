/*
 * Adds paging to the shared video list adapter: addVideos appends to the list given at
 * construction and notifies only the inserted range, which starts at the old size; 10 rows plus 10
 * new gives start 10, count 10.
 */
package ir.teltabex.app.application.ui.coursevideos;

import android.content.Context;

import ir.teltabex.app.application.view.videos.VideosRecyclerViewAdapter;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;

import java.util.ArrayList;

class CourseVideosAdapter extends VideosRecyclerViewAdapter {
    private ArrayList<Video> videos;

    CourseVideosAdapter(Context context, ArrayList<Video> videos, Grade grade) {
        super(context, videos, grade);
        this.videos = videos;
    }

    void addVideos(ArrayList<Video> items) {
        this.videos.addAll(items);
        notifyItemRangeInserted(this.videos.size() - items.size(), items.size());
    }
}
