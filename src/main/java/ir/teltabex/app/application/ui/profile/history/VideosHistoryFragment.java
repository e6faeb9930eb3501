/*
 * Shows the account's watched-video history as a list that loads more as it scrolls. onCreateView
 * asks the presenter for offset 0, and the first page arrives in showVideosHistory, which builds
 * the adapter and attaches a Paginate helper. Near the end of the list Paginate calls onLoadMore,
 * which asks for the next page at the count already loaded, and showMoreVideos appends that page.
 * loadedResultCounts, allResultCounts and loadingInProgress are shared state that Paginate reads
 * through isLoading and hasLoadedAllItems.
 */
package ir.teltabex.app.application.ui.profile.history;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.paginate.Paginate;

import ir.teltabex.app.R;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

public class VideosHistoryFragment extends Fragment implements VideosHistoryContract.View, Paginate.Callbacks {

    @BindView(R.id.videosHistoryRecyclerView)
    RecyclerView videosHistoryRecyclerView;

    @BindView(R.id.emptyView)
    View emptyView;

    @BindView(R.id.emptyTextView)
    View emptyTextView;

    @BindView(R.id.progressBar)
    View progressBar;

    private VideosHistoryContract.Presenter presenter;
    private AndroidUtil.Notifier notifier;
    private ArrayList<Video> videos;
    private Grade grade;
    private Paginate paginate;
    /**
     * Set once ButterKnife has bound the views, and rendering waits for it so the bound views are
     * not null.
     */
    private boolean viewInitialized;
    /**
     * Starts true because onCreateView sends the first request at once, and every reply or error
     * sets it back to false.
     */
    private boolean loadingInProgress = true;
    /**
     * Total count reported by the server for the whole history, and 0 until the first page
     * arrives.
     */
    private long allResultCounts;
    /**
     * Number of items received so far, which is also the offset of the next request.
     */
    private long loadedResultCounts = 0;
    private VideosHistoryAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new VideosHistoryPresenter(this, getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos_history, container, false);
        ButterKnife.bind(this, view);
        viewInitialized = true;
        progressBar.setVisibility(View.VISIBLE);
        // The count is 0 on first creation, so the presenter delivers the reply through
        // showVideosHistory.
        presenter.getVideosHistory(loadedResultCounts);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement AndroidUtil.Notifier, or this cast throws
        // ClassCastException.
        notifier = (AndroidUtil.Notifier) context;
    }

    @Override
    public void showVideosHistory(Pagination<Video> videoPagination, Grade grade) {
        this.grade = grade;
        videos = videoPagination.getItems();
        loadingInProgress = false;
        allResultCounts = videoPagination.getTotalCount();
        // Adds rather than assigns, and relies on refresh having zeroed the count first. For
        // example, a first page of 10 out of 25 leaves it at 10, so hasLoadedAllItems is false.
        loadedResultCounts += videoPagination.getItems().size();
        ifDataAndViewIsReadyShow();
    }

    @Override
    public void showMoreVideos(Pagination<Video> videoPagination, Long gradeId) {
        loadingInProgress = false;
        // An empty page ends paging even if the server total is larger, and the count is set to
        // the total so that hasLoadedAllItems agrees.
        if (videoPagination.getItems().isEmpty()) {
            paginate.setHasMoreDataToLoad(false);
            loadedResultCounts = allResultCounts;
        } else {
            // For example, with 10 loaded, a page of 10 fetched at offset 10 brings the count to
            // 20, and the rows are appended to the adapter's list.
            loadedResultCounts += videoPagination.getItems().size();
            adapter.addVideos(videoPagination.getItems());
        }
    }

    @Override
    public void showError(Throwable error) {
        loadingInProgress = false;
        // The views are changed only while the fragment is visible, but the notifier is called in
        // every case. The empty view appears without its text, unlike the truly empty list.
        if (isVisible()) {
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
        }
        notifier.showError(error);
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        loadingInProgress = false;
        // Same handling as the Throwable variant, with the server's error list passed to the
        // notifier.
        if (isVisible()) {
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
        }
        notifier.showError(apiErrors);
    }

    @Override
    public void onLoadMore() {
        // Set before the request so that Paginate sees a load in progress and does not trigger
        // another while this page is pending.
        loadingInProgress = true;
        presenter.getVideosHistory(loadedResultCounts);
    }

    @Override
    public boolean isLoading() {
        return loadingInProgress;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // With a total of 25 and 20 loaded this returns false. It returns true at 25 or more, or
        // after an empty page has forced the count up to the total.
        return loadedResultCounts >= allResultCounts;
    }

    private void ifDataAndViewIsReadyShow() {
        // Draws only when the fragment is visible, the views are bound, and both the list and the
        // grade have arrived. Otherwise the data stays in the fields and nothing is drawn here.
        if (isVisible() && viewInitialized && (videos != null) && (grade != null)) {
            progressBar.setVisibility(View.GONE);
            if (Validator.isNullOrEmpty(videos)) {
                emptyView.setVisibility(View.VISIBLE);
                emptyTextView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                // The new adapter wraps the first-page list, so pages appended later through
                // addVideos go into this same list.
                adapter = new VideosHistoryAdapter(getContext(), videos, grade);
                videosHistoryRecyclerView.setAdapter(adapter);
                videosHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // Releases the Paginate built for an earlier first page, for example before a
                // refresh, before a new one is attached to the same RecyclerView.
                if (paginate != null) paginate.unbind();
                // Loading is triggered when the user scrolls within 2 items of the end, and a
                // loading row is shown at the bottom while a page is fetched.
                paginate = Paginate.with(videosHistoryRecyclerView, this)
                        .setLoadingTriggerThreshold(2)
                        .addLoadingListItem(true)
                        .build();
                // If the first page already holds everything, for example 7 of 7, paging is
                // switched off at once.
                paginate.setHasMoreDataToLoad(!(loadedResultCounts >= allResultCounts));
            }
        }
    }

    public void refresh() {
        // Resetting to 0 makes the reply a first page, which rebuilds the adapter and Paginate.
        // Call this only after onCreateView, because emptyView must already be bound.
        loadedResultCounts = 0;
        loadingInProgress = true;
        emptyView.setVisibility(View.GONE);
        presenter.getVideosHistory(loadedResultCounts);
    }
}
