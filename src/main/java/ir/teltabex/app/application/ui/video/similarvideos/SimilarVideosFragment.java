/*
 * Lists videos similar to the current one and loads further pages as the list is scrolled. update
 * stores the video and asks the presenter for results at the current offset. The presenter replies
 * through showSimilarVideos for offset zero and through showMoreVideos otherwise. The first page
 * builds the adapter and a Paginate helper once the view exists, and Paginate then drives
 * onLoadMore, isLoading and hasLoadedAllItems from the counters kept here. The fragment is
 * retained, so its data and counters outlive its views.
 */
package ir.teltabex.app.application.ui.video.similarvideos;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.paginate.Paginate;

import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.video.OnVideoProvideListener;
import ir.teltabex.app.application.ui.video.Updatable;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

public class SimilarVideosFragment extends Fragment
    implements SimilarVideosContract.View, Updatable, Paginate.Callbacks {

  @BindView(R.id.relatedVideosRecyclerView) RecyclerView relatedVideosRecyclerView;
  @BindView(R.id.emptyView) View emptyView;
  @BindView(R.id.emptyTextView) TextView emptyTextView;
  @BindView(R.id.progressBar) View progressBar;

  private SimilarVideosContract.Presenter presenter;
  private OnVideoProvideListener listener;

  private ArrayList<Video> videos;
  private Video video;
  private Grade grade;
  private boolean viewInitialized = false;
  private SimilarVideosAdapter adapter;

  private Paginate paginate;
  private Unbinder unbinder;
  /**
   * Starts true so Paginate asks for no page before the first one has answered; every reply or
   * error sets it to false.
   */
  private boolean loadingInProgress = true;
  private long allResultCounts;
  /**
   * Also serves as the offset of the next request: after two pages of 10 it is 20.
   */
  private long loadedResultCounts = 0;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);

    presenter = new SimilarVideosPresenter(this, getContext());

    // If update ran before onCreate, the listener was still null then, so
    // setOnVideoProvideListener requests the stored video at once.
    setOnVideoProvideListener(new OnVideoProvideListener() {
      @Override public void onVideoProvide(Video video) {
        presenter.getSimilarVideos(video.getId(), loadedResultCounts);
      }
    });
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_related_videos, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    // The progress bar stays visible until data or an error arrives; ifDataAndViewIsReadyShow
    // hides it right away when the first page is already held.
    progressBar.setVisibility(View.VISIBLE);

    viewInitialized = true;
    ifDataAndViewIsReadyShow();
    // A first page that failed while there was no view shows its failure now.
    if (!loadingInProgress && videos == null) {
      showFailureError();
    }

    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The retained fragment outlives its view, so it lets go of the views and the list listener.
    viewInitialized = false;
    if (paginate != null) paginate.unbind();
    unbinder.unbind();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public void showSimilarVideos(Pagination<Video> videos, Grade grade) {
    this.grade = grade;
    this.videos = videos.getItems();

    loadingInProgress = false;
    allResultCounts = videos.getTotalCount();
    loadedResultCounts += videos.getItems().size();

    ifDataAndViewIsReadyShow();
  }

  @Override public void showMoreVideos(Pagination<Video> videos, Long gradeId) {
    loadingInProgress = false;

    // An empty page ends paging: it turns off Paginate's loading and raises the loaded count to
    // the total, so hasLoadedAllItems also returns true.
    if (videos.getItems().isEmpty()) {
      paginate.setHasMoreDataToLoad(false);
      loadedResultCounts = allResultCounts;
    } else {
      loadedResultCounts += videos.getItems().size();
      adapter.addVideos(videos.getItems());
    }
  }

  @Override public void showError(ArrayList<ApiError> apiErrors) {
    loadingInProgress = false;
    // The error views are changed only while the fragment has its view; onCreateView shows an
    // error that came without one.
    if (viewInitialized) {
      showFailureError();
    }
  }

  @Override public void showError(Throwable throwable) {
    loadingInProgress = false;
    if (viewInitialized) {
      showFailureError();
    }
  }

  @Override public void onLoadMore() {
    loadingInProgress = true;
    // Requests the next page, using the count already loaded as the offset.
    presenter.getSimilarVideos(video.getId(), loadedResultCounts);
  }

  @Override public boolean isLoading() {
    return loadingInProgress;
  }

  @Override public boolean hasLoadedAllItems() {
    // With a total of 23, this becomes true after pages of 10, 10 and 3, when 23 >= 23.
    return loadedResultCounts >= allResultCounts;
  }

  @Override public void update(Video video) {
    this.video = video;

    // Before onCreate the listener is null, so the video is only stored here and is sent later by
    // setOnVideoProvideListener.
    if (listener != null) {
      listener.onVideoProvide(video);
    }
  }

  public void showFailureError() {
    progressBar.setVisibility(View.GONE);
    emptyView.setVisibility(View.VISIBLE);
    emptyTextView.setText(getString(R.string.failure));
  }

  private void setOnVideoProvideListener(OnVideoProvideListener listener) {
    this.listener = listener;

    if (video != null) {
      listener.onVideoProvide(video);
    }
  }

  private void ifDataAndViewIsReadyShow() {
    // isAdded is checked because getString and getContext below need an attached fragment.
    if (isAdded() && viewInitialized && videos != null && grade != null) {
      progressBar.setVisibility(View.GONE);

      // An empty first page shows the no-related-videos message and sets up neither an adapter nor
      // paging.
      if (Validator.isNullOrEmpty(videos)) {
        emptyView.setVisibility(View.VISIBLE);
        emptyTextView.setText(getString(R.string.noRelatedVideoAvailable));
      } else {
        emptyView.setVisibility(View.GONE);

        // A fresh adapter and Paginate are built each time the view is rebuilt. They use the
        // retained list, which also holds pages appended through addVideos, while onDestroyView
        // unbinds the previous Paginate.
        adapter = new SimilarVideosAdapter(getContext(), videos, grade);
        relatedVideosRecyclerView.setAdapter(adapter);
        relatedVideosRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Paginate calls onLoadMore when scrolling comes within two items of the end, and shows a
        // loading row while isLoading returns true.
        paginate = Paginate.with(relatedVideosRecyclerView, this)
            .setLoadingTriggerThreshold(2)
            .addLoadingListItem(true)
            .build();

        // Paging stays on only while fewer items are loaded than the total.
        paginate.setHasMoreDataToLoad(loadedResultCounts < allResultCounts);
      }
    }
  }
}
