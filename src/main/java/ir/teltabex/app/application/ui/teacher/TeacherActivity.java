/*
 * Shows a teacher's page: a header with the teacher's details, followed by that teacher's videos
 * loaded in pages. The id, name and description come in through the intent built by start, and
 * onCreate asks the presenter for the detail and for the page at offset 0. Replies come back
 * through the View callbacks. A page at offset 0 goes to showTeacherVideos, which fills the
 * adapter and attaches Paginate. Later pages go to showMoreVideos. Paginate then drives more loads
 * through onLoadMore, isLoading and hasLoadedAllItems, which share loadingInProgress,
 * loadedResultCounts and allResultCounts.
 */
package ir.teltabex.app.application.ui.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.paginate.Paginate;

import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;
import ir.teltabex.app.application.Constants;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.model.accounting.UserDetail;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

public class TeacherActivity extends BaseActivity implements TeacherContract.View,
        SwipeRefreshLayout.OnRefreshListener, Paginate.Callbacks {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.teacherRecyclerView)
    RecyclerView teacherRecyclerView;

    private TeacherContract.Presenter presenter;
    private User teacher;

    private Paginate paginate;
    /**
     * Starts true because onCreate sends the first request at once. While it is set, Paginate
     * starts no further load.
     */
    private boolean loadingInProgress = true;
    /**
     * The total the server reports with a first page. hasLoadedAllItems compares the loaded count
     * against it.
     */
    private long allResultCounts;
    /**
     * The number of videos received so far, which is also the offset of the next request, so 0
     * means a first page. Example: with 25 in total and pages of 10, requests go out at 0, 10 and
     * 20, and then 25 >= 25 ends loading.
     */
    private long loadedResultCounts = 0;

    private TeacherAdapter adapter;

    public static void start(Context context, String id, String fullName, String description) {
        Intent intent = new Intent(context, TeacherActivity.class);
        intent.putExtra(Constants.KEY_USER_ID, id);
        intent.putExtra(Constants.KEY_USER_NAME, fullName);
        intent.putExtra(Constants.KEY_USER_DESCRIPTION, description);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);

        ButterKnife.bind(this);
        initToolbar(getString(R.string.teacherPageTitle));
        // getData must run before initViews because the adapter is built with the teacher read
        // from the intent. The presenter is created afterwards, so its replies find the adapter in
        // place.
        getData();
        initViews();

        presenter = new TeacherPresenter(this, this);
        presenter.getTeacherInfo(teacher.getId());
        presenter.getTeacherVideos(teacher.getId(), loadedResultCounts);
    }

    @Override
    public void showTeacherDetail(UserDetail userDetail) {
        adapter.setTeacherInfo(userDetail);
    }

    @Override
    public void showTeacherVideos(Pagination<Video> videoPagination, Grade grade) {
        // After a first page arrives, pull-to-refresh is turned off. showError turns it back on so
        // that a failed load can be retried by pulling.
        swipeRefreshLayout.setRefreshing(false);
        if (swipeRefreshLayout.isEnabled())
            swipeRefreshLayout.setEnabled(false);

        loadingInProgress = false;
        allResultCounts = videoPagination.getTotalCount();
        // This adds to the count instead of resetting it. onRefresh sets loadedResultCounts to
        // zero before asking again.
        loadedResultCounts += videoPagination.getItems().size();

        if (videoPagination.getTotalCount() > 0) {
            adapter.showVideos(videoPagination.getTotalCount(), videoPagination.getItems(), grade);
            adapter.updateTotalCount(videoPagination.getTotalCount());

            // Paginate is attached only when the total is above 0. A threshold of 2 starts the
            // next load when the last two rows come into view. The one of an earlier first page is
            // unbound first.
            if (paginate != null)
                paginate.unbind();
            paginate = Paginate.with(teacherRecyclerView, this)
                    .setLoadingTriggerThreshold(2)
                    .addLoadingListItem(true)
                    .build();

            // With a single page, for example 8 of 8, this is false and Paginate asks for nothing
            // more.
            paginate.setHasMoreDataToLoad(loadedResultCounts < allResultCounts);
        }
    }

    @Override
    public void showMoreVideos(Pagination<Video> videoPagination, Long gradeId) {
        loadingInProgress = false;

        // An empty page ends paging. Setting loaded to the total also makes hasLoadedAllItems true
        // when the server returned fewer videos than its total.
        if (videoPagination.getItems().isEmpty()) {
            paginate.setHasMoreDataToLoad(false);
            loadedResultCounts = allResultCounts;
        } else {
            loadedResultCounts += videoPagination.getItems().size();
            adapter.addVideos(videoPagination.getItems());
        }
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        // Clearing the flag lets Paginate try again when the user scrolls.
        loadingInProgress = false;
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
        AndroidUtil.showSnack(teacherRecyclerView,
                AndroidUtil.appendErrorMessages(TeacherActivity.this, apiErrors),
                null, null
        );
    }

    @Override
    public void showError(Throwable throwable) {
        loadingInProgress = false;
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
        AndroidUtil.showSnack(teacherRecyclerView,
                getString(R.string.failure),
                null, null
        );
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the presenter route the reply to showTeacherVideos, which replaces
        // the whole video list.
        loadedResultCounts = 0;
        loadingInProgress = true;
        presenter.getTeacherVideos(teacher.getId(), loadedResultCounts);
    }

    @Override
    public void onLoadMore() {
        loadingInProgress = true;
        // The loaded count is the offset, so each request asks for the videos after the ones
        // already shown.
        presenter.getTeacherVideos(teacher.getId(), loadedResultCounts);
    }

    @Override
    public boolean isLoading() {
        return loadingInProgress;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadedResultCounts >= allResultCounts;
    }

    /**
     * Leaves teacher null when the intent has no extras. start always puts all three values.
     */
    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            teacher = new User();
            teacher.setId(bundle.getString(Constants.KEY_USER_ID));
            teacher.setFullName(bundle.getString(Constants.KEY_USER_NAME));
            teacher.setDescription(bundle.getString(Constants.KEY_USER_DESCRIPTION));
        }
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        // The spinner shows during the first load while pulling stays disabled. showError enables
        // pulling.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(true);

        teacherRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new TeacherAdapter(this, teacher);
        teacherRecyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);
    }
}
