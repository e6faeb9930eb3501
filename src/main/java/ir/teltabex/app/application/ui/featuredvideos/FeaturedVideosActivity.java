/*
 * Shows a paged list of featured videos selected by a method name taken from the launching intent,
 * with pull-to-refresh and endless scrolling through Paginate. The first page and each refresh
 * arrive in showVideos, which rebuilds the adapter and the Paginate binding. Later pages are
 * requested by onLoadMore and appended by showMoreVideos. Paginate polls the shared loading flag
 * and item counts, and the loaded count doubles as the offset sent to the presenter.
 */
package ir.teltabex.app.application.ui.featuredvideos;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.paginate.Paginate;

import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;
import ir.teltabex.app.application.Constants;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.view.materialsearchview.MaterialSearchView;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

public class FeaturedVideosActivity extends BaseActivity
        implements FeaturedVideosContract.View, SwipeRefreshLayout.OnRefreshListener, Paginate.Callbacks {

    @BindView(R.id.searchView)
    MaterialSearchView searchView;

    @BindView(R.id.videosRecyclerView)
    RecyclerView videosRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.emptyTextView)
    View emptyTextView;

    private FeaturedVideoAdapter adapter;
    private FeaturedVideosContract.Presenter presenter;

    private String toolbarTitle;
    private String methodName;
    private boolean loadingInProgress = true;
    /**
     * Number of items shown so far; it is sent as the next request's offset and compared with
     * allResultCounts to decide whether more pages remain.
     */
    private long loadedResultCounts = 0;
    private long allResultCounts;
    private Paginate paginate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured_videos);
        ButterKnife.bind(this);

        // getData must run first because it fills toolbarTitle, used on the next line, and
        // methodName, used in the first request.
        getData();
        initToolbar(toolbarTitle);
        initSearchView(searchView);
        initViews();

        presenter = new FeaturedVideosPresenter(this, this);
        presenter.getVideos(methodName, loadedResultCounts);
    }

    @Override
    protected void onPause() {
        super.onPause();
        searchView.closeSearch();
    }

    @Override
    public void showVideos(Pagination<Video> pagination, Grade grade) {
        loadingInProgress = false;
        allResultCounts = pagination.getTotalCount();
        loadedResultCounts += pagination.getItems().size();
        // Only a non-empty page rebuilds the list; otherwise the current adapter stays, and the
        // empty view appears only if that adapter has no items.
        if (pagination.getTotalCount() > 0 && pagination.getItems().size() > 0) {

            // The old binding is removed before a new one is attached, so a refresh does not leave
            // two load-more triggers on the same recycler view.
            if (paginate != null)
                paginate.unbind();
            videosRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new FeaturedVideoAdapter(this, pagination.getItems(), grade);
            videosRecyclerView.setAdapter(adapter);

            // The next load fires when scrolling comes within 2 items of the end, and a loading
            // row is shown at the bottom meanwhile.
            paginate = Paginate.with(videosRecyclerView, this)
                    .setLoadingTriggerThreshold(2)
                    .addLoadingListItem(true)
                    .build();

            // For example, with a total of 25, a first page of 10 gives 10 < 25, so more data is
            // expected; with a total of 8, paging stops.
            paginate.setHasMoreDataToLoad(!(loadedResultCounts >= allResultCounts));

        } else {
            showEmptyViewIfNecessary();
        }
    }

    @Override
    public void showMoreVideos(Pagination<Video> videos, Long gradeId) {
        loadingInProgress = false;
        // An empty page ends paging even if the reported total was not reached, and copying the
        // total into the loaded count makes hasLoadedAllItems agree.
        if (videos.getItems().isEmpty()) {
            paginate.setHasMoreDataToLoad(false);
            loadedResultCounts = allResultCounts;
        } else {
            loadedResultCounts += videos.getItems().size();
            adapter.addVideos(videos.getItems());
        }
    }

    @Override
    public void showDoneLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        swipeRefreshLayout.setRefreshing(false);
        loadingInProgress = false;
        showEmptyViewIfNecessary();

        String message = AndroidUtil.appendErrorMessages(this, apiErrors);
        AndroidUtil.showSnack(videosRecyclerView, message, null, null);
    }

    @Override
    public void showError(Throwable throwable) {
        swipeRefreshLayout.setRefreshing(false);
        loadingInProgress = false;
        showEmptyViewIfNecessary();

        AndroidUtil.showSnack(videosRecyclerView, getString(R.string.failure), null, null);
    }

    @Override
    public void onLoadMore() {
        // The flag is set before the request so that Paginate does not fire another load while
        // this one is pending.
        loadingInProgress = true;
        presenter.getVideos(methodName, loadedResultCounts);
    }

    @Override
    public boolean isLoading() {
        return loadingInProgress;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadedResultCounts >= allResultCounts;
    }

    @Override
    public void onRefresh() {
        // Resetting the count to 0 makes the presenter treat the reply as a first page, so
        // showVideos replaces the list instead of appending to it.
        loadedResultCounts = 0;
        loadingInProgress = true;
        emptyTextView.setVisibility(View.GONE);
        presenter.getVideos(methodName, loadedResultCounts);
    }

    private void getData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            toolbarTitle = bundle.getString(Constants.KEY_FEATURED_VIDEO_TITLE);
            methodName = bundle.getString(Constants.KEY_FEATURED_VIDEO_METHOD);
        }
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void showEmptyViewIfNecessary() {
        // A missing adapter or one with zero items counts as empty; when items exist, the empty
        // view's visibility is left unchanged.
        if (videosRecyclerView.getAdapter() == null || videosRecyclerView.getAdapter().getItemCount() <= 0) {
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }
}
