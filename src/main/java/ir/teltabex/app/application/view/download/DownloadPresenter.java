/*
 * Forwards each call from a download row to a DownloadHandler or a SharedPrefsHelper, both built
 * from the Context given to the constructor. It keeps no state of its own beyond these helpers, so
 * every answer comes straight from them.
 */
package ir.teltabex.app.application.view.download;

import android.content.Context;

import ir.teltabex.app.business.DownloadHandler;
import ir.teltabex.app.business.model.Download;
import ir.teltabex.app.business.network.download.DownloadProgress;
import ir.teltabex.app.business.storage.preferences.SharedPrefsHelper;

class DownloadPresenter implements DownloadContract.Presenter {

    private final DownloadContract.View view;

    private DownloadHandler downloadHandler;

    private SharedPrefsHelper sharedPrefsHelper;

    DownloadPresenter(DownloadContract.View view, Context context) {
        this.view = view;
        this.downloadHandler = new DownloadHandler(context);
        sharedPrefsHelper = new SharedPrefsHelper(context);
    }

    @Override
    public void cancelDownload(Download download) {
        // Removal is keyed by the Download's own id.
        downloadHandler.removeDownload(download.getId());
    }

    @Override
    public DownloadProgress getDownloadProgress(String videoId) {
        // DownloadView treats a null result as the download having been removed, so it stops
        // polling and notifies its remove listener.
        return downloadHandler.getDownloadProgress(videoId);
    }

    @Override
    public boolean isFestival() {
        return sharedPrefsHelper.isFestival();
    }
}
