/*
 * Extends the shared video list adapter so a paged history list can grow. It keeps its own
 * reference to the list it passes to the superclass constructor, appends later pages to that list,
 * and reports the new rows as one inserted range.
 */
package ir.teltabex.app.application.ui.profile.history;

import android.content.Context;

import ir.teltabex.app.application.view.videos.VideosRecyclerViewAdapter;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;

import java.util.ArrayList;

class VideosHistoryAdapter extends VideosRecyclerViewAdapter {

    private ArrayList<Video> videos;

    VideosHistoryAdapter(Context context, ArrayList<Video> videos, Grade grade) {
        super(context, videos, grade);
        this.videos = videos;
    }

    void addVideos(ArrayList<Video> videos) {
        this.videos.addAll(videos);
        // The start index is the size before appending: with 10 rows shown and 10 added, the size
        // becomes 20 and the call is notifyItemRangeInserted(10, 10).
        notifyItemRangeInserted(this.videos.size() - videos.size(), videos.size());
    }
}
