/*
 * Lists a course's videos page by page, with an empty-state label and pull-to-refresh after an
 * error. onCreate reads the course id, grade and title from the intent extras, then asks the
 * presenter for the first page at offset 0. The presenter replies through showVideos,
 * showMoreVideos or showError. loadedResultCounts is the offset sent with every request and is
 * compared with allResultCounts to tell Paginate when to stop. loadingInProgress keeps Paginate
 * from firing onLoadMore again before a reply arrives.
 */
package ir.teltabex.app.application.ui.coursevideos;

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
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.util.TextUtil;

import java.util.ArrayList;

public class CourseVideosActivity extends BaseActivity implements CourseVideosContract.View, SwipeRefreshLayout.OnRefreshListener, Paginate.Callbacks {
    private Paginate paginate;
    private CourseVideosAdapter adapter;
    private CourseVideosContract.Presenter presenter;

    private String toolbarTitle;

    private long courseId;
    private Grade grade;

    // pagination parameters
    private boolean loadingInProgress = true;
    /**
     * Number of videos received so far; it is also the offset of the next request.
     */
    private long loadedResultCounts = 0;
    /**
     * Set only from a first-page reply; hasLoadedAllItems compares the received count against it.
     */
    private long allResultCounts;

    @BindView(R.id.videosRecyclerView)
    RecyclerView videosRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.emptyTextView)
    View emptyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_videos);
        ButterKnife.bind(this);
        // Must run before initToolbar and the first request, since both use the values it reads.
        getData();
        initToolbar(TextUtil.convertToPersianNumbers(toolbarTitle));
        initViews();

        presenter = new CourseVideosPresenter(this, this);
        presenter.logCourseViewEvent(courseId);
        presenter.getVideos(courseId, loadedResultCounts);
    }

    /* View's Callbacks */
    @Override
    public void showVideos(Pagination<Video> paginationVideos) {
        swipeRefreshLayout.setRefreshing(false);
        // Swiping is enabled only after an error, so a successful first page turns it off again.
        if (swipeRefreshLayout.isEnabled())
            swipeRefreshLayout.setEnabled(false);

        loadingInProgress = false;

        allResultCounts = paginationVideos.getTotalCount();
        loadedResultCounts += paginationVideos.getItems().size();
        // A first or refreshed page rebuilds the adapter and Paginate; the old Paginate is unbound
        // first so two of them don't watch the same RecyclerView.
        if (paginationVideos.getTotalCount() > 0) {
            if (paginate != null)
                paginate.unbind();
            videosRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new CourseVideosAdapter(this, paginationVideos.getItems(), grade);
            videosRecyclerView.setAdapter(adapter);

            paginate = Paginate
                    .with(videosRecyclerView, this)
                    .setLoadingTriggerThreshold(2)
                    .addLoadingListItem(true)
                    .build();
            // With 25 in total and 10 received, more data remains and Paginate shows its loading
            // row; after pages of 10, 10 and 5 the count reaches 25 and hasLoadedAllItems turns
            // true.
            paginate.setHasMoreDataToLoad(loadedResultCounts < allResultCounts);
        } else
            showEmptyViewIfNecessary();
    }

    @Override
    public void showMoreVideos(Pagination pagination) {
        loadingInProgress = false;

        // An empty page means nothing remains past this offset, so loading stops and the count is
        // raised to the total to keep hasLoadedAllItems true.
        if (pagination.getItems().isEmpty()) {
            paginate.setHasMoreDataToLoad(false);
            loadedResultCounts = allResultCounts;
        } else {
            loadedResultCounts += pagination.getItems().size();

            adapter.addVideos(pagination.getItems());
        }
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        loadingInProgress = false;
        swipeRefreshLayout.setRefreshing(false);
        // Enabling the swipe lets the user retry a failed load by pulling down.
        swipeRefreshLayout.setEnabled(true);
        showEmptyViewIfNecessary();
        AndroidUtil.showSnack(videosRecyclerView, AndroidUtil.appendErrorMessages(this, apiErrors), null, null);
    }

    @Override
    public void showError(Throwable throwable) {
        loadingInProgress = false;
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
        showEmptyViewIfNecessary();
        AndroidUtil.showSnack(videosRecyclerView, getString(R.string.failure), null, null);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the presenter route the reply to showVideos, which rebuilds the
        // list.
        loadedResultCounts = 0;
        loadingInProgress = true;
        emptyTextView.setVisibility(View.GONE);
        presenter.getVideos(courseId, loadedResultCounts);
    }

    /* Paginate Callbacks */
    @Override
    public void onLoadMore() {
        loadingInProgress = true;
        presenter.getVideos(courseId, loadedResultCounts);
    }

    @Override
    public boolean isLoading() {
        return loadingInProgress;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadedResultCounts >= allResultCounts;
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            courseId = bundle.getLong(Constants.KEY_COURSE_ID);
            grade = bundle.getParcelable(Constants.KEY_GRADE);
            toolbarTitle = bundle.getString(Constants.KEY_COURSE_TITLE);
        }
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void showEmptyViewIfNecessary() {
        if (videosRecyclerView.getAdapter() == null || videosRecyclerView.getAdapter().getItemCount() <= 0)
            emptyTextView.setVisibility(View.VISIBLE);
    }
}
