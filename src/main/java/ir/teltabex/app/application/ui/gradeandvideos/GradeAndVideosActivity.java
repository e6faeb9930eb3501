/*
 * Shows a paged list of videos for one grade, whose name and id come in as intent extras set by
 * start. The first page, requested at offset 0, comes back through showVideos, which replaces the
 * adapter and attaches a Paginate helper; later pages come through showMoreVideos, which appends
 * to that adapter. Paginate polls isLoading and hasLoadedAllItems and calls onLoadMore as the user
 * nears the end of the list. So loadingInProgress, loadedResultCounts and allResultCounts together
 * decide when the next page is asked for and from which offset. Pull-to-refresh resets the offset
 * to zero, so the next response rebuilds the list.
 */
package ir.teltabex.app.application.ui.gradeandvideos;

import android.content.Context;
import android.content.Intent;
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
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.view.materialsearchview.MaterialSearchView;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

public class GradeAndVideosActivity extends BaseActivity implements GradeAndVideosContract.View, SwipeRefreshLayout.OnRefreshListener, Paginate.Callbacks {

    /**
     * These extras keys are shared by start, which writes them, and getData, which reads them.
     */
    private static final String KEY_VIDEO_GRADE_TITLE = "KEY_VIDEO_GRADE_TITLE";
    private static final String KEY_VIDEO_GRADE_ID = "KEY_VIDEO_GRADE_ID";

    @BindView(R.id.videosRecyclerView)
    RecyclerView videosRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.emptyTextView)
    View emptyTextView;
    @BindView(R.id.searchView)
    MaterialSearchView searchView;

    private GradeAndVideosContract.Presenter presenter;

    private GradeAndVideosAdapter adapter;
    private Paginate paginate;
    private String gradeName;
    private long gradeId;
    /**
     * It starts true because onCreate sends the first request at once; Paginate reads it to avoid
     * asking again while a page is pending.
     */
    private boolean loadingInProgress = true;
    /**
     * This is the offset sent to the presenter, which treats 0 as a first page.
     */
    private long loadedResultCounts = 0L;
    /**
     * This is the server's total from the latest first page; hasLoadedAllItems compares the loaded
     * count against it.
     */
    private long allResultCounts;

    /**
     * Opens the screen for a grade; the title becomes the toolbar title and the id goes into every
     * video request.
     */
    public static void start(Context context, String gradeTitle, long gradeId) {
        Intent starter = new Intent(context, GradeAndVideosActivity.class);
        starter.putExtra(KEY_VIDEO_GRADE_TITLE, gradeTitle);
        starter.putExtra(KEY_VIDEO_GRADE_ID, gradeId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured_videos);
        ButterKnife.bind(this);

        // getData must run before initToolbar and the first request, because both read gradeName
        // and gradeId. Without extras, gradeName stays null and gradeId stays 0.
        getData();
        initToolbar(gradeName);
        initSearchView(searchView);
        initViews();

        presenter = new GradeAndVideosPresenter(this, this);
        presenter.getVideos(gradeId, loadedResultCounts);
    }

    @Override
    protected void onPause() {
        super.onPause();
        searchView.closeSearch();
    }

    @Override
    public void showVideos(Pagination<Video> videoPagination, Grade grade) {
        loadingInProgress = false;
        // Example: a total of 25 with a first page of 10 items makes loadedResultCounts 10, so 10
        // < 25 and more pages are expected.
        allResultCounts = videoPagination.getTotalCount();
        // After a refresh the counter was reset to 0, so this counts the first page from scratch.
        loadedResultCounts += videoPagination.getItems().size();
        if (videoPagination.getTotalCount() <= 0 || videoPagination.getItems().size() <= 0) {
            showEmptyViewIfNecessary();
        } else {
            // The previous helper is unbound before a new one is built, so only one Paginate is
            // attached to the list at a time.
            if (paginate != null)
                paginate.unbind();
            videosRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new GradeAndVideosAdapter(this, videoPagination.getItems(), grade);
            videosRecyclerView.setAdapter(adapter);
            // Loading starts when the user scrolls within 2 items of the end, and a loading row is
            // shown at the bottom while a page is fetched.
            paginate = Paginate.with(videosRecyclerView, this)
                    .setLoadingTriggerThreshold(2)
                    .addLoadingListItem(true)
                    .build();
            // This holds the same value as the negation of hasLoadedAllItems.
            paginate.setHasMoreDataToLoad(loadedResultCounts >= allResultCounts ? false : true);
        }
    }

    @Override
    public void showMoreVideos(Pagination<Video> videoPagination, Long gradeId) {
        loadingInProgress = false;
        // An empty later page ends paging even if the server total says more remain. Setting the
        // loaded count to the total makes hasLoadedAllItems return true as well.
        if (videoPagination.getItems().isEmpty()) {
            paginate.setHasMoreDataToLoad(false);
            loadedResultCounts = allResultCounts;
        } else {
            // Example: 10 loaded plus a page of 10 gives 20, which becomes the next offset.
            loadedResultCounts += videoPagination.getItems().size();
            adapter.addVideos(videoPagination.getItems());
        }
    }

    @Override
    public void showDoneLoading() {
        // The presenter calls this on every successful response, before showVideos or
        // showMoreVideos, to stop the pull-to-refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        swipeRefreshLayout.setRefreshing(false);
        // Clearing the flag lets Paginate call onLoadMore again. The offset stays the same because
        // loadedResultCounts is not advanced on an error.
        loadingInProgress = false;
        showEmptyViewIfNecessary();
        AndroidUtil.showSnack(videosRecyclerView, AndroidUtil.appendErrorMessages(this, apiErrors), null, null);
    }

    @Override
    public void showError(Throwable t) {
        swipeRefreshLayout.setRefreshing(false);
        loadingInProgress = false;
        showEmptyViewIfNecessary();
        AndroidUtil.showSnack(videosRecyclerView, getString(R.string.failure), null, null);
    }

    @Override
    public void onLoadMore() {
        // The flag is set before the request, so Paginate does not fire again while this page is
        // pending.
        loadingInProgress = true;
        presenter.getVideos(gradeId, loadedResultCounts);
    }

    @Override
    public boolean isLoading() {
        return loadingInProgress;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Paginate is only built after the first response, so this is first consulted once
        // allResultCounts holds the server total.
        return loadedResultCounts >= allResultCounts;
    }

    @Override
    public void onRefresh() {
        // Offset 0 makes the presenter send the response to showVideos, which replaces the adapter
        // instead of appending to it.
        loadedResultCounts = 0;
        loadingInProgress = true;
        emptyTextView.setVisibility(View.GONE);
        presenter.getVideos(gradeId, loadedResultCounts);
    }

    private void getData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            gradeName = extras.getString(KEY_VIDEO_GRADE_TITLE);
            gradeId = extras.getLong(KEY_VIDEO_GRADE_ID);
        }
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        // The spinner shows during the first load; unlike the festival screen, pull-to-refresh
        // stays enabled the whole time.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void showEmptyViewIfNecessary() {
        // The empty view shows only with no adapter or no rows, so after a successful first page a
        // later error keeps the list visible.
        if (videosRecyclerView.getAdapter() == null || videosRecyclerView.getAdapter().getItemCount() <= 0)
            emptyTextView.setVisibility(View.VISIBLE);
    }
}
