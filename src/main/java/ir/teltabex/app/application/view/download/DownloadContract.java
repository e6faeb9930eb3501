/*
 * Declares what a download row asks of its presenter: cancel a download, look up its progress, and
 * check festival mode; View declares no methods.
 */
package ir.teltabex.app.application.view.download;

import ir.teltabex.app.business.model.Download;
import ir.teltabex.app.business.network.download.DownloadProgress;

interface DownloadContract {
    interface Presenter {
        void cancelDownload(Download download);

        DownloadProgress getDownloadProgress(String videoId);

        boolean isFestival();
    }

    interface View {

    }
}
