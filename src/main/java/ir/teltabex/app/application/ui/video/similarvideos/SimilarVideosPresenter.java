/*
 * Fetches pages of similar videos for the view. It first obtains an authorization asynchronously
 * from AccountHelper, then asks VideoRepository for up to LIMIT videos at the given offset. A
 * reply goes to the view as a first page when the offset is zero and as a further page otherwise,
 * each paired with the grade from the stored user profile.
 */
package ir.teltabex.app.application.ui.video.similarvideos;

import android.content.Context;

import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.VideoRepository;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

class SimilarVideosPresenter implements SimilarVideosContract.Presenter {

  /**
   * Page size of each request, so offsets advance in steps of at most 10.
   */
  private static final int LIMIT = 10;
  private SimilarVideosContract.View view;
  private AccountHelper accountHelper;
  private VideoRepository videoRepository;

  SimilarVideosPresenter(SimilarVideosContract.View view, Context context) {
    this.view = view;

    accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
    CacheHelper<Video, String> cacheHelper =
        BaseApplication.getCacheHelperInstant(context, Video.class);
    videoRepository = new VideoRepository(context, cacheHelper);
  }

  @Override public void getSimilarVideos(final String videoId, final long loadedItemCounts) {
    accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
      @Override public void onAuthorizationReceived(String authorization) {
        // Hands off to the private overload, which takes the authorization as its first argument.
        getSimilarVideos(authorization, videoId, loadedItemCounts);
      }

      @Override public void onError(Throwable throwable) {
        view.showError(throwable);
      }
    });
  }

  private void getSimilarVideos(String authorization, String videoId, final long offset) {
    videoRepository.getSimilarVideos(authorization, videoId, offset, LIMIT,
        new RetrofitHelper.ApiListener<Pagination<Video>>() {
          @Override public void onSuccess(Pagination<Video> videoPagination) {
            // The offset alone decides the reply: only a request at offset zero replaces the list,
            // so the fragment's loaded count must still be zero on its first request.
            if (offset == 0) {
              view.showSimilarVideos(videoPagination, getGrade());
            } else {
              view.showMoreVideos(videoPagination, getGrade().getId());
            }
          }

          @Override public void onApiError(ArrayList<ApiError> apiErrors) {
            view.showError(apiErrors);
          }

          @Override public void onError(Throwable throwable) {
            view.showError(throwable);
          }
        });
  }

  private Grade getGrade() {
    // The grade comes from the user profile held by AccountHelper each time a page arrives, not
    // from the request.
    return accountHelper.getUserProfile(null).getGrade();
  }
}
