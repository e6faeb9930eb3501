/*
 * Reads the stored downloads once in onCreate, together with the grade from AccountHelper's user
 * profile, and shows them as DownloadView rows in a RecyclerView. Each row is bound to one
 * Download plus that grade; when a row reports its removal, the adapter removes the entry from the
 * shared downloads list, notifies the removal and updates the empty text. Rows are unbound when
 * recycled and, for those still attached, when the activity is destroyed.
 */
package ir.teltabex.app.application.ui.downloads;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.application.view.download.DownloadView;
import ir.teltabex.app.business.DownloadHandler;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Download;
import ir.teltabex.app.business.model.Grade;

import java.util.ArrayList;

/**
 * Lists the stored downloads; a cancelled or deleted download leaves the list.
 */
public class DownloadsActivity extends BaseActivity {

    private RecyclerView downloadsRecyclerView;
    private View emptyTextView;
    /**
     * Backs the adapter; entries leave it only through onRemoved, so the list and the adapter's
     * positions stay in step.
     */
    private ArrayList<Download> downloads;
    /**
     * Passed to every row along with its download.
     */
    private Grade grade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        downloadsRecyclerView = findViewById(R.id.downloadsRecyclerView);
        emptyTextView = findViewById(R.id.emptyTextView);
        initToolbar(getString(R.string.downloads));

        grade = new AccountHelper(this, AuthenticatorActivity.class).getUserProfile(null).getGrade();
        downloads = new DownloadHandler(this).getDownloads();
        downloadsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        downloadsRecyclerView.setAdapter(new DownloadsAdapter());
        // Checked once the adapter is set, so an empty list shows the empty text from the start.
        showEmptyViewIfNecessary();
    }

    @Override
    protected void onDestroy() {
        // Stops the progress polling of the rows still shown; recycled rows were stopped already.
        for (int i = 0; i < downloadsRecyclerView.getChildCount(); i++)
            ((DownloadView) downloadsRecyclerView.getChildAt(i)).unbind();
        super.onDestroy();
    }

    private void showEmptyViewIfNecessary() {
        emptyTextView.setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class DownloadsAdapter extends RecyclerView.Adapter<DownloadViewHolder> {

        @Override
        public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DownloadView downloadView = new DownloadView(DownloadsActivity.this);
            // Children of a RecyclerView need RecyclerView.LayoutParams; each row fills the width
            // and wraps its height.
            downloadView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DownloadViewHolder(downloadView);
        }

        @Override
        public void onBindViewHolder(DownloadViewHolder holder, int position) {
            holder.downloadView.setDownload(downloads.get(position), grade);
            // A new listener is set on every bind, so a reused view reports removals for its
            // current download only.
            holder.downloadView.setOnRemoveListener(new DownloadView.OnRemoveListener() {
                @Override
                public void onRemoved(Download download) {
                    // Looked up by download, not by bound position, because earlier removals may
                    // have shifted it; a download already gone gives -1 and nothing changes.
                    // Example: with three downloads, removing the one at index 1 notifies index 1
                    // and the last row moves up to it.
                    int index = downloads.indexOf(download);
                    if (index >= 0) {
                        downloads.remove(index);
                        notifyItemRemoved(index);
                        showEmptyViewIfNecessary();
                    }
                }
            });
        }

        @Override
        public void onViewRecycled(DownloadViewHolder holder) {
            // Stops the row's work for its old download before the holder is reused for another.
            holder.downloadView.unbind();
        }

        @Override
        public int getItemCount() {
            return downloads.size();
        }
    }

    private static class DownloadViewHolder extends RecyclerView.ViewHolder {
        private DownloadView downloadView;

        DownloadViewHolder(DownloadView downloadView) {
            super(downloadView);
            this.downloadView = downloadView;
        }
    }
}
