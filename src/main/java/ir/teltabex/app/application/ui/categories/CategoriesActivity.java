/*
 * Shows grades as a list of expandable categories, with a swipe-refresh layout that serves as both
 * the loading spinner and the retry control. onCreate binds the views, starts the spinner with
 * pulling disabled, and asks the presenter for categories. The presenter calls back into
 * showCategories, showDoneLoading or one of the showError overloads. Only the error paths turn
 * pulling on, so a pull (onRefresh) is possible only after a failure, and it simply repeats the
 * same request.
 */
package ir.teltabex.app.application.ui.categories;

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
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

public class CategoriesActivity extends BaseActivity implements CategoriesContract.View,
        SwipeRefreshLayout.OnRefreshListener {
    private CategoriesContract.Presenter presenter;

    @BindView(R.id.categoriesRecyclerView) RecyclerView categoriesRecyclerView;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.emptyTextView) View emptyTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and would stay null otherwise.
        ButterKnife.bind(this);
        initToolbar(getString(R.string.actionCategories));
        initViews();
        presenter = new CategoriesPresenter(this, this);
        // Runs after initViews, so the spinner is already turning when the request starts.
        presenter.getCategories();

    }


    @Override
    public void showCategories(ArrayList<Grade> grades) {
        // Any delivered list turns pulling off again, including the cached list the presenter
        // shows right after the request.
        if (swipeRefreshLayout.isEnabled()) {
            swipeRefreshLayout.setEnabled(false);
        }

        // Each call builds a fresh adapter, so a later list replaces an earlier one instead of
        // merging with it, and any expanded row is reset.
        CategoriesRecyclerViewAdapter categoriesRecyclerViewAdapter = new CategoriesRecyclerViewAdapter(this, grades);
        categoriesRecyclerView.setAdapter(categoriesRecyclerViewAdapter);
        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void showDoneLoading() {
        // Stops only the spinner; pulling is already off because showCategories ran before this on
        // the success path.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        swipeRefreshLayout.setRefreshing(false);
        // Enabling pull after a failure is what lets the user retry through onRefresh.
        swipeRefreshLayout.setEnabled(true);

        showEmptyViewIfNecessary();

        AndroidUtil.showSnack(categoriesRecyclerView,
                AndroidUtil.appendErrorMessages(this, apiErrors), null, null);
    }

    @Override
    public void showError(Throwable throwable) {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);

        showEmptyViewIfNecessary();

        AndroidUtil.showSnack(categoriesRecyclerView, getString(R.string.failure), null, null);
    }

    @Override
    public void onRefresh() {
        // The empty text is hidden here because showEmptyViewIfNecessary can only make it visible,
        // never hide it.
        emptyTextView.setVisibility(View.GONE);
        presenter.getCategories();
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        // Pulling starts disabled while the spinner is forced on, so the first load cannot be
        // doubled by a user pull.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void showEmptyViewIfNecessary() {
        // No adapter means no list was ever shown, so nothing is claimed to be empty; a cached
        // empty list leaves an adapter with 0 items, and the text appears.
        if (categoriesRecyclerView.getAdapter() != null && categoriesRecyclerView.getAdapter().getItemCount() <= 0) {
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }
}
