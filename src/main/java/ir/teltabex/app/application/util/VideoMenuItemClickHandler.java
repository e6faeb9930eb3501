/*
 * Handles a video's popup menu: sharing a link, starting or deleting a download, and toggling the
 * video's wish-list flag. Menu titles are refreshed from the current state after every click, and
 * all items are hidden while no video is set. A wish-list change is applied to the local Video and
 * its title before the presenter's request is made; if the request fails, the error callback
 * restores the flag. The presenter's isDownloading decides between download and delete, and a
 * delete is reported to an optional OnDeleteListener.
 */
package ir.teltabex.app.application.util;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import ir.teltabex.app.R;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.UrlCreator;

public class VideoMenuItemClickHandler implements PopupMenu.OnMenuItemClickListener, VideoMenuContract.View {

    /**
     * Kept apart from video and used as the key for download state and wish-list requests, so the
     * download title can be chosen even while video is null.
     */
    private final String videoId;
    private final Context context;
    private Video video;
    private VideoMenuContract.Presenter presenter;
    private Menu menu;
    private View snackView;

    private OnDeleteListener onDeleteListener;

    public VideoMenuItemClickHandler(Context context, Video video, String videoId, Menu menu, View snackView) {
        this.context = context;
        this.video = video;
        this.videoId = videoId;
        this.presenter = new VideoMenuPresenter(this, context);
        this.menu = menu;
        this.snackView = snackView;
        // Titles are set before visibility is set, so a menu built with a null video starts hidden
        // with its download title already chosen.
        updateMenuItemsTitles();
        checkVideoNull();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Item ids other than the three below return false, which reports the click as not
        // handled.
        boolean returnValue = true;
        switch (item.getItemId()) {
            case R.id.actionShare:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the link that UrlCreator builds for this video.
                sendIntent.putExtra(Intent.EXTRA_TEXT, UrlCreator.getVideoShareUrl(video));
                sendIntent.setType("text/plain");
                context.startActivity(sendIntent);
                break;

            case R.id.actionDownload:
                onDownloadClicked();
                break;

            case R.id.actionAddOrRemoveFromWishList:
                onAddOrRemoveFromWishListClicked();
                break;

            default:
                returnValue = false;
        }
        // Runs after every click, so the titles follow the new download and wish-list state.
        updateMenuItemsTitles();
        return returnValue;
    }

    @Override
    public void showVideoAddedToWishList() {
        AndroidUtil.showSnack(snackView, context.getString(R.string.addedToWishListMessage), null, null);
    }

    @Override
    public void showVideoRemovedFromWishList() {
        AndroidUtil.showSnack(snackView, context.getString(R.string.removedFromWishList), null, null);
    }

    @Override
    public void showAddToWishListError() {
        AndroidUtil.showSnack(snackView, context.getString(R.string.failure), null, null);
        // The click handler set the flag to true before the request; on failure it goes back to
        // false and the item is retitled.
        if (video != null) {
            video.setAddedToWishList(false);
            updateMenuItemsTitles();
        }
    }

    @Override
    public void showRemoveFromWishListError() {
        AndroidUtil.showSnack(snackView, context.getString(R.string.failure), null, null);
        // The mirror of the add case: the flag was cleared before the request, so failure sets it
        // back to true.
        if (video != null) {
            video.setAddedToWishList(true);
            updateMenuItemsTitles();
        }
    }

    @Override
    public void showSDCardNotMountedError() {
        AndroidUtil.showSnack(snackView, context.getString(R.string.SDCardNotMounted), null, null);
    }

    @Override
    public void showError(Throwable throwable) {
        AndroidUtil.showSnack(snackView, context.getString(R.string.failure), null, null);
    }

    public void updateVideo(Video video) {
        this.video = video;
        checkVideoNull();
    }

    /**
     * Example: when isDownloading returns true, the download item reads actionDeleteDownload. The
     * wish-list title is left unchanged while video is null.
     */
    public void updateMenuItemsTitles() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == R.id.actionDownload)
                    menu.getItem(i).setTitle(presenter.isDownloading(videoId) ?
                            context.getString(R.string.actionDeleteDownload) :
                            context.getString(R.string.actionDownload));
                if (menu.getItem(i).getItemId() == R.id.actionAddOrRemoveFromWishList) {
                    if (video != null)
                        menu.getItem(i).setTitle(video.isAddedToWishList() ?
                                context.getString(R.string.actionRemoveFromWishList) :
                                context.getString(R.string.actionAddToWishList));
                }
            }
            AndroidUtil.customizeMenuItem(context, menu);
        }
    }

    /**
     * Shows every item when a video is set and hides every item otherwise. It is called from the
     * constructor and from updateVideo.
     */
    private void checkVideoNull() {
        if (menu != null)
            for (int i = 0; i < menu.size(); i++)
                if (video == null)
                    menu.getItem(i).setVisible(false);
                else
                    menu.getItem(i).setVisible(true);
    }

    private void onAddOrRemoveFromWishListClicked() {
        if (video != null) {
            // The flag and title flip before the request, so the menu reflects the choice
            // immediately; the presenter's error callbacks undo the change.
            if (video.isAddedToWishList()) {
                video.setAddedToWishList(false);
                updateMenuItemsTitles();
                presenter.removeFromWishList(videoId);
            } else {
                video.setAddedToWishList(true);
                updateMenuItemsTitles();
                presenter.addToWishList(videoId);
            }
        }
    }

    private void onDownloadClicked() {
        // A download that is running, pending or finished counts as present, so the same item both
        // starts and deletes a download.
        boolean isDownloading = presenter.isDownloading(videoId);
        if (isDownloading) {
            presenter.deleteDownload(videoId);
            // The listener is told only about deletes; starting a download notifies no one. The
            // boolean returned by download is not used here, because errors reach the view through
            // its callbacks.
            if (onDeleteListener != null)
                onDeleteListener.onDeleted(video);
        } else
            presenter.download(video);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDeleted(Video video);
    }
}
