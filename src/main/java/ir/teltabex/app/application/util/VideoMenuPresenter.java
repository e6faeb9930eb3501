/*
 * Carries out the popup menu's actions for a video. Adding to and removing from the wish list each
 * take two asynchronous steps: an authorization token from AccountHelper, then a VideoRepository
 * request. A failure in either step goes to the view's add or remove error callback, and success
 * goes to its message callback. Downloads are direct calls into DownloadHandler keyed by video id,
 * and DownloadHelper's disabled-manager and unmounted-SD-card exceptions become view errors.
 */
package ir.teltabex.app.application.util;

import android.content.Context;

import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.DownloadHandler;
import ir.teltabex.app.business.VideoRepository;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.download.DownloadHelper;
import ir.teltabex.app.business.network.download.DownloadProgress;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

class VideoMenuPresenter implements VideoMenuContract.Presenter {

    private VideoMenuContract.View view;
    private DownloadHandler downloadHandler;
    private VideoRepository videoRepository;
    private AccountHelper accountHelper;

    VideoMenuPresenter(VideoMenuContract.View view, Context context) {
        this.view = view;
        // The repository gets a CacheHelper for Video from BaseApplication.
        CacheHelper<Video, String> cacheHelper = BaseApplication.getCacheHelperInstant(context, Video.class);
        this.videoRepository = new VideoRepository(context, cacheHelper);
        this.accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
        this.downloadHandler = new DownloadHandler(context);
    }

    @Override
    public void addToWishList(final String videoId) {
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                addToWishList(authorization, videoId);
            }

            @Override
            public void onError(Throwable throwable) {
                // A token failure is reported with the same callback as a failed request, so the
                // view cannot tell the two apart.
                view.showAddToWishListError();
            }
        });
    }

    @Override
    public void removeFromWishList(final String videoId) {
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                removeFromWishList(authorization, videoId);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showRemoveFromWishListError();
            }
        });
    }

    @Override
    public boolean download(Video video) {
        // Returns true when DownloadHandler accepts the request without throwing. Each caught
        // exception is logged, shown through the view, and yields false.
        try {
            downloadHandler.download(video);
            return true;
        } catch (DownloadHelper.DownloadManagerDisabledException e) {
            e.printStackTrace();
            view.showError(e);
        } catch (DownloadHelper.SDCardNotMountedException e) {
            e.printStackTrace();
            view.showSDCardNotMountedError();
        }
        return false;
    }

    @Override
    public DownloadProgress getDownloadProgress(String videoId) {
        return downloadHandler.getDownloadProgress(videoId);
    }

    @Override
    public boolean isDownloading(String videoId) {
        DownloadProgress downloadProgress = getDownloadProgress(videoId);
        // RUNNING, PENDING and SUCCESSFUL count as downloading, while null progress or any other
        // status does not. Example: a finished download yields true, which turns the menu item
        // into a delete.
        return downloadProgress != null &&
                (
                        downloadProgress.getStatus() == DownloadProgress.Status.RUNNING ||
                                downloadProgress.getStatus() == DownloadProgress.Status.PENDING ||
                                downloadProgress.getStatus() == DownloadProgress.Status.SUCCESSFUL
                );
    }

    @Override
    public void deleteDownload(String videoId) {
        // Removes the download by video id. No view callback follows, so the caller must update
        // its own state.
        downloadHandler.removeDownload(videoId);
    }

    private void addToWishList(String authorization, String videoId) {
        // The response body is ignored, and both API errors and throwables collapse into
        // showAddToWishListError.
        videoRepository.addToWishList(authorization, videoId, new RetrofitHelper.ApiListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                view.showVideoAddedToWishList();
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
                view.showAddToWishListError();
            }

            @Override
            public void onError(Throwable throwable) {
                view.showAddToWishListError();
            }
        });
    }

    private void removeFromWishList(String authorization, String videoId) {
        // Same shape as the add request: success gives the removed message, and every failure
        // gives showRemoveFromWishListError.
        videoRepository.removeFromWishList(authorization, videoId, new RetrofitHelper.ApiListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                view.showVideoRemovedFromWishList();
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
                view.showRemoveFromWishListError();
            }

            @Override
            public void onError(Throwable throwable) {
                view.showRemoveFromWishListError();
            }
        });
    }

    private Grade getUserGrade() {
        return accountHelper.getUserProfile(null).getGrade();
    }
}
