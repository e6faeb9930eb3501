/*
 * Adds appending of later pages to the shared video list adapter: it adds items to the list it was
 * built with and reports the inserted range.
 */
package ir.teltabex.app.application.ui.gradeandvideos;

import android.content.Context;

import ir.teltabex.app.application.view.videos.VideosRecyclerViewAdapter;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;

import java.util.ArrayList;

class GradeAndVideosAdapter extends VideosRecyclerViewAdapter {

    private ArrayList<Video> videos;

    GradeAndVideosAdapter(Context context, ArrayList<Video> videos, Grade grade) {
        super(context, videos, grade);
        this.videos = videos;
    }

    void addVideos(ArrayList<Video> videos) {
        this.videos.addAll(videos);
        // Example: 10 existing items plus 10 new makes the size 20, so the insert is reported from
        // position 10 for 10 items.
        notifyItemRangeInserted(this.videos.size() - videos.size(), videos.size());
    }
}
