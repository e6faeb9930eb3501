/*
 * Appends later pages to the list passed to the base video adapter and notifies only the inserted
 * range.
 */
package ir.teltabex.app.application.ui.video.similarvideos;

import android.content.Context;

import ir.teltabex.app.application.view.videos.VideosRecyclerViewAdapter;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;

import java.util.ArrayList;

class SimilarVideosAdapter extends VideosRecyclerViewAdapter {

  private ArrayList<Video> videos;

  SimilarVideosAdapter(Context context, ArrayList<Video> videos, Grade grade) {
    super(context, videos, grade);

    this.videos = videos;
  }

  void addVideos(ArrayList<Video> videos) {
    this.videos.addAll(videos);
    // The start index is the size after appending minus the added count, so adding 10 videos to 10
    // notifies from 10 with count 10.
    notifyItemRangeInserted(this.videos.size() - videos.size(), videos.size());
  }
}
