/*
 * Pairs the similar-videos screen with its presenter: the presenter fetches by video id and
 * offset, and the view receives a first page, a further page, or one of two kinds of error.
 */
package ir.teltabex.app.application.ui.video.similarvideos;

import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface SimilarVideosContract {
  interface View {
    void showSimilarVideos(Pagination<Video> videos, Grade grade);

    void showMoreVideos(Pagination<Video> videos, Long gradeId);

    void showError(ArrayList<ApiError> apiErrors);

    void showError(Throwable throwable);
  }

  interface Presenter {

    void getSimilarVideos(String videoId, long offset);
  }
}
