package ir.teltabex.app.application.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.paginate.Paginate;

import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;
import ir.teltabex.app.application.Constants;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

/**
 * Search results: the count and the teachers of the videos found, then the videos, paged.
 * Swipe-to-refresh is enabled only after an error, to retry.
 */
public class SearchActivity extends BaseActivity implements SearchContract.View, SwipeRefreshLayout.OnRefreshListener, Paginate.Callbacks {

    private RecyclerView searchResultRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SearchResultListAdapter adapter;
    private SearchContract.Presenter presenter;
    private Paginate paginate;
    private String query;
    /**
     * The distinct owners of the videos loaded so far; no API returns teachers.
     */
    private ArrayList<User> teachers = new ArrayList<>();

    private boolean loadingInProgress = true;
    private long loadedResultCounts = 0;
    private long allResultCounts;

    public static void start(Context context, String query) {
        Intent starter = new Intent(context, SearchActivity.class);
        starter.putExtra(Constants.KEY_SEARCH_QUERY, query);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchResultRecyclerView = findViewById(R.id.searchResultRecyclerView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        query = getIntent().getStringExtra(Constants.KEY_SEARCH_QUERY);
        initToolbar(query);

        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);

        presenter = new SearchPresenter(this, this);
        presenter.search(query, loadedResultCounts);
    }

    @Override
    public void showVideos(Pagination<Video> pagination, Grade grade) {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
        loadingInProgress = false;
        allResultCounts = pagination.getTotalCount();
        loadedResultCounts += pagination.getItems().size();

        // Always shown: with no match the header still shows the count of zero.
        searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchResultListAdapter(this, pagination, grade);
        searchResultRecyclerView.setAdapter(adapter);
        teachers = new ArrayList<>();
        addTeachers(pagination.getItems());

        // A refresh builds a new Paginate, so the old one lets go of the list first.
        if (paginate != null) paginate.unbind();
        paginate = Paginate.with(searchResultRecyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .build();
        paginate.setHasMoreDataToLoad(loadedResultCounts < allResultCounts);
    }

    @Override
    public void showMoreVideos(Pagination<Video> pagination) {
        loadingInProgress = false;
        if (pagination.getItems().isEmpty()) {
            paginate.setHasMoreDataToLoad(false);
            loadedResultCounts = allResultCounts;
        } else {
            loadedResultCounts += pagination.getItems().size();
            adapter.addVideos(pagination.getItems());
            addTeachers(pagination.getItems());
        }
    }

    private void addTeachers(ArrayList<Video> videos) {
        boolean added = false;
        for (Video video : videos) {
            User owner = video.getOwner();
            if (owner == null || owner.getId() == null) continue;
            boolean known = false;
            for (User teacher : teachers)
                known |= owner.getId().equals(teacher.getId());
            if (!known) {
                teachers.add(owner);
                added = true;
            }
        }
        if (added) adapter.showTeachers(teachers);
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        onFailed();
        AndroidUtil.showSnack(searchResultRecyclerView, AndroidUtil.appendErrorMessages(this, apiErrors), null, null);
    }

    @Override
    public void showError(Throwable throwable) {
        onFailed();
        AndroidUtil.showSnack(searchResultRecyclerView, getString(R.string.failure), null, null);
    }

    private void onFailed() {
        loadingInProgress = false;
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        loadedResultCounts = 0;
        loadingInProgress = true;
        presenter.search(query, loadedResultCounts);
    }

    @Override
    public void onLoadMore() {
        loadingInProgress = true;
        presenter.search(query, loadedResultCounts);
    }

    @Override
    public boolean isLoading() {
        return loadingInProgress;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadedResultCounts >= allResultCounts;
    }
}
