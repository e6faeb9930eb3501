/*
 * Shows the festival result screen. On creation it binds views, starts the refresh spinner and
 * asks a FestivalPresenter for the result, which answers through the FestivalContract.View
 * callbacks. A successful result builds a new list adapter and turns pull-to-refresh off. Either
 * error callback turns pull-to-refresh back on, so the user can retry by pulling down; that hides
 * the empty view and asks the presenter again.
 */
package ir.teltabex.app.application.ui.festival;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.business.model.FestivalResult;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

public class FestivalActivity extends BaseActivity implements FestivalContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.festivalResultRecyclerView)
    RecyclerView festivalResultRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.emptyTextView)
    View emptyTextView;

    private FestivalContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival_result);
        // Views must be bound before initViews touches swipeRefreshLayout, or that field is still
        // null.
        ButterKnife.bind(this);
        initToolbar(getString(R.string.festival));
        initViews();

        // The activity is passed twice, once as the view to call back and once as the Context the
        // presenter needs for AccountHelper.
        presenter = new FestivalPresenter(this, this);
        presenter.getFestivalResult();
    }

    @Override
    public void showFestivalResult(FestivalResult festivalResult) {
        swipeRefreshLayout.setRefreshing(false);
        // After data arrives, pull-to-refresh is switched off, so a refresh is only offered after
        // a failed load.
        if (swipeRefreshLayout.isEnabled())
            swipeRefreshLayout.setEnabled(false);

        // The user's grade is read from the presenter at this point and given to the adapter for
        // its header button.
        FestivalResultRecyclerViewAdapter adapter = new FestivalResultRecyclerViewAdapter(festivalResult, presenter.getUserGrade(), this);
        festivalResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        festivalResultRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        swipeRefreshLayout.setRefreshing(false);
        // Turning swipe on here is what lets the user retry, because initViews starts it disabled.
        swipeRefreshLayout.setEnabled(true);

        showEmptyViewIfNecessary();
        AndroidUtil.showSnack(festivalResultRecyclerView, AndroidUtil.appendErrorMessages(this, apiErrors), null, null);
    }

    @Override
    public void showError(Throwable throwable) {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);

        showEmptyViewIfNecessary();
        AndroidUtil.showSnack(festivalResultRecyclerView, getString(R.string.failure), null, null);
    }

    @Override
    public void onRefresh() {
        emptyTextView.setVisibility(View.GONE);
        presenter.getFestivalResult();
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        // The layout starts disabled but shows the spinner, so the first load is visible while the
        // user cannot start a second request by pulling.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void showEmptyViewIfNecessary() {
        // The empty view appears only if nothing was ever shown: after a successful load the
        // adapter has at least its header row, so a later error keeps the old list on screen.
        if (festivalResultRecyclerView.getAdapter() == null || festivalResultRecyclerView.getAdapter().getItemCount() <= 0)
            emptyTextView.setVisibility(View.VISIBLE);
    }
}
