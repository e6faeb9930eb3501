/*
 * Reads a province id from the launching intent, shows a spinner, and asks the presenter for that
 * province's cities. Each list the presenter delivers replaces the adapter, and tapping a row ends
 * the activity with that city as its result. Pulling is enabled from the start, is turned off once
 * loading completes, and stays on after an error. That way onRefresh can retry after a failure but
 * not after a success.
 */
package ir.teltabex.app.application.ui.choosecity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;
import ir.teltabex.app.application.Constants;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.business.model.City;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

/**
 * Dialog-style picker listing the cities of one province. It finishes with RESULT_OK and puts the
 * chosen City under Constants.KEY_CITY.
 */
public class ChooseCityDialogActivity extends BaseActivity implements ChooseCityContract.View {

    private ChooseCityContract.Presenter presenter;

    @BindView(R.id.titleTextView) TextView titleTextView;
    @BindView(R.id.itemsRecyclerView) RecyclerView citiesRecyclerView;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.emptyTextView) View emptyTextView;

    private Long provinceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content has
        // already been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_choose_item);
        ButterKnife.bind(this);

        initViews();
        // The province id has to be read before the presenter call below, which passes it on.
        getData();
        presenter = new ChooseCityPresenter(this, this);
        // provinceId is null when the intent carried no extras, and the presenter receives it
        // unchanged.
        presenter.getCities(provinceId);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showCities(ArrayList<City> cities) {
        // Layout manager and adapter are recreated on every call, so a cached list is fully
        // replaced by the one delivered after it.
        citiesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        CitiesRecyclerViewAdapter adapter = new CitiesRecyclerViewAdapter(this, cities, new CitiesRecyclerViewAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(City city) {
                // The result intent carries only the chosen city; the caller reads it from
                // onActivityResult under the same key.
                Intent data = new Intent();
                data.putExtra(Constants.KEY_CITY, city);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        citiesRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showDoneLoading() {
        swipeRefreshLayout.setRefreshing(false);
        // A completed load disables pulling, so no further refresh is possible on this screen.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        // Pulling is left as it is; it was enabled at start and is only disabled on success, so
        // the user can retry.
        swipeRefreshLayout.setRefreshing(false);

        showEmptyViewIfNecessary();

        AndroidUtil.showSnack(citiesRecyclerView,
                AndroidUtil.appendErrorMessages(this, apiErrors), null, null);
    }

    @Override
    public void showError(Throwable throwable) {
        swipeRefreshLayout.setRefreshing(false);

        showEmptyViewIfNecessary();

        AndroidUtil.showSnack(citiesRecyclerView, getString(R.string.failure), null, null);
    }

    private void initViews() {
        // The window is sized to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        // The spinner is turned on in code; pulling stays at its default, which is enabled.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hidden before reloading, because showEmptyViewIfNecessary only ever makes it
                // visible.
                emptyTextView.setVisibility(View.GONE);
                presenter.getCities(provinceId);
            }
        });

        titleTextView.setText(getString(R.string.chooseCity));
    }

    private void getData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getLong returns 0 when the key is absent, so extras without a province id
            // give 0 here, not null.
            provinceId = extras.getLong(Constants.KEY_PROVINCE_ID);
        }
    }

    private void showEmptyViewIfNecessary() {
        // Only an adapter holding 0 items counts as empty; if no list was ever shown, the empty
        // text stays hidden.
        if (citiesRecyclerView.getAdapter() != null && citiesRecyclerView.getAdapter().getItemCount() <= 0) {
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }
}
