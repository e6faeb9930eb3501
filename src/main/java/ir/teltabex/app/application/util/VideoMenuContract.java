/*
 * Splits a video popup menu's logic. The presenter handles wish-list changes and downloads by
 * video id, and it reports results through the view's message and error callbacks.
 */
package ir.teltabex.app.application.util;

import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.download.DownloadProgress;

interface VideoMenuContract {

    interface View {
        void showVideoAddedToWishList();

        void showVideoRemovedFromWishList();

        void showAddToWishListError();

        void showRemoveFromWishListError();

        void showSDCardNotMountedError();

        void showError(Throwable throwable);
    }

    interface Presenter {
        void addToWishList(String videoId);

        void removeFromWishList(String videoId);

        boolean download(Video video);

        DownloadProgress getDownloadProgress(String videoId);

        boolean isDownloading(String videoId);

        void deleteDownload(String videoId);
    }
}
