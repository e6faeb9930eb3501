/*
 * Shows a full-screen, title-less list dialog of grades and returns the tapped grade to its caller
 * as an extra under Constants.KEY_GRADE with RESULT_OK. onCreate binds the views, starts the
 * refresh spinner and asks the presenter for grades, and the presenter answers through showGrades,
 * showDoneLoading or one of the showError overloads. A successful load stops and disables
 * pull-to-refresh. An error only stops the spinner, so the user can pull again to retry.
 */
package ir.teltabex.app.application.ui.choosegrade;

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
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

public class ChooseGradeDialogActivity extends BaseActivity implements ChooseGradeContract.View {

  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.itemsRecyclerView) RecyclerView gradesRecyclerView;

  @BindView(R.id.emptyTextView) View emptyTextView;

  @BindView(R.id.titleTextView) TextView titleTextView;

  private ChooseGradeContract.Presenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must come before setContentView, because Android rejects window feature requests once
    // content has been added.
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

    setContentView(R.layout.activity_dialog_choose_item);

    // Binding has to follow setContentView so the annotated fields can find their views, and
    // initViews reads those fields.
    ButterKnife.bind(this);

    initViews();

    // The refresh listener set in initViews reads this field only when the user pulls, and by then
    // it has been assigned.
    presenter = new ChooseGradePresenter(this, this);

    presenter.getGrades();
  }

  @Override public void finish() {
    super.finish();
  }

  @Override public void showGrades(ArrayList<Grade> grades) {
    // Each call installs a new adapter, so the cached list shown first is fully replaced when the
    // network result arrives.
    gradesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    GradesRecyclerViewAdapter gradesRecyclerViewAdapter =
        new GradesRecyclerViewAdapter(this, grades, new GradesRecyclerViewAdapter.OnItemSelectListener() {
          @Override public void onItemSelected(Grade grade) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(Constants.KEY_GRADE, grade);
            setResult(RESULT_OK, returnIntent);
            finish();
          }
        });

    gradesRecyclerView.setAdapter(gradesRecyclerViewAdapter);
  }

  @Override public void showDoneLoading() {
    // Disabling the layout blocks further pulls once a list has loaded.
    swipeRefreshLayout.setRefreshing(false);
    swipeRefreshLayout.setEnabled(false);
  }

  @Override public void showError(ArrayList<ApiError> apiErrors) {
    swipeRefreshLayout.setRefreshing(false);
    showEmptyViewIfNecessary();
    AndroidUtil.showSnack(gradesRecyclerView, AndroidUtil.appendErrorMessages(this, apiErrors), null, null);
  }

  @Override public void showError(Throwable throwable) {
    swipeRefreshLayout.setRefreshing(false);
    showEmptyViewIfNecessary();
    AndroidUtil.showSnack(gradesRecyclerView, getString(R.string.failure), null, null);
  }

  private void initViews() {
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    swipeRefreshLayout.setColorSchemeResources(R.color.accent);
    swipeRefreshLayout.setRefreshing(true);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // The empty text is hidden before retrying, so it comes back only if this attempt also
        // fails with no rows.
        emptyTextView.setVisibility(View.GONE);

        presenter.getGrades();
      }
    });

    titleTextView.setText(getString(R.string.chooseGrade));
  }

  /**
   * The empty text is shown only when an adapter is set and has no rows. With no adapter, the
   * visibility is left unchanged.
   */
  private void showEmptyViewIfNecessary() {
    if (gradesRecyclerView.getAdapter() != null) {
      if (gradesRecyclerView.getAdapter().getItemCount() <= 0) {
        emptyTextView.setVisibility(View.VISIBLE);
      }
    }
  }
}
