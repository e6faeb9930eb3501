/*
 * Shows the comments of the video it was last given: a spinner, an empty or failure message, or a
 * list. Comments can arrive before or after the view is built, so onCreateView and showComments
 * each record their part and call ifDataAndViewIsReadyShow, which renders only when both are
 * present. A video can likewise arrive through update before or after onCreate installs the
 * listener that asks the presenter for comments. The instance is retained across configuration
 * changes, so the presenter and the loaded comments survive a rebuilt view.
 */
package ir.teltabex.app.application.ui.video.comments;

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

import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.video.OnVideoProvideListener;
import ir.teltabex.app.application.ui.video.Updatable;
import ir.teltabex.app.business.model.Comment;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

public class CommentsFragment extends Fragment implements CommentsContract.View, Updatable {
    @BindView(R.id.commentsRecyclerView)
    RecyclerView commentsRecyclerView;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    @BindView(R.id.progressBar)
    View progressBar;

    /**
     * Installed in onCreate; until then update only stores the video.
     */
    private OnVideoProvideListener listener;
    /**
     * The last video passed to update, replayed to the listener if the listener is installed
     * later.
     */
    private Video video;
    private CommentsContract.Presenter presenter;
    /**
     * Null means not yet loaded; an empty list still counts as loaded and shows the no-comments
     * text.
     */
    private ArrayList<Comment> comments;
    /**
     * Set once the layout is bound and never reset, so later rendering assumes the bound views
     * exist.
     */
    private boolean viewInitialized;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining keeps the presenter, video and comments when the activity is recreated, and
        // onCreate does not run again for the retained instance, so the presenter is built once.
        setRetainInstance(true);
        presenter = new CommentsPresenter(this, getContext());

        // Each provided video triggers a fresh fetch by its id; if update already ran, the stored
        // video is fetched at once.
        setOnVideoProvideListener(new OnVideoProvideListener() {
            @Override
            public void onVideoProvide(final Video video) {
                presenter.getComments(video.getId());
            }
        });
    }

    @Nullable
    @Override
    public android.view.View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_comments, container, false);
        ButterKnife.bind(this, view);

        // The spinner shows first and is replaced straight away if the comments were loaded before
        // this view existed.
        progressBar.setVisibility(android.view.View.VISIBLE);
        viewInitialized = true;
        ifDataAndViewIsReadyShow();

        return view;
    }

    @Override
    public void showError(final ArrayList<ApiError> apiErrors) {
        // Failures that arrive while the fragment is not visible are dropped, leaving whatever is
        // already shown.
        if (isVisible()) {
            showFailureError();
        }
    }

    @Override
    public void showError(final Throwable throwable) {
        if (isVisible()) {
            showFailureError();
        }
    }

    @Override
    public void showComments(final ArrayList<Comment> comments) {
        // A null list is stored as not loaded, so the spinner stays; for example, null from the
        // immediate result followed by a list from the listener first keeps the spinner, then
        // shows the list.
        this.comments = comments;
        ifDataAndViewIsReadyShow();
    }

    @Override
    public void update(Video video) {
        this.video = video;

        // Without a listener the video waits in its field until setOnVideoProvideListener replays
        // it.
        if (listener != null) {
            listener.onVideoProvide(video);
        }
    }

    public void showFailureError() {
        progressBar.setVisibility(android.view.View.GONE);
        emptyView.setVisibility(android.view.View.VISIBLE);

        // The empty view doubles as the failure display, with the failure text in place of the
        // no-comments text.
        emptyTextView.setText(getString(R.string.failure));
    }

    private void setOnVideoProvideListener(OnVideoProvideListener listener) {
        this.listener = listener;

        if (video != null) {
            listener.onVideoProvide(video);
        }
    }

    /**
     * Renders only when both the view and the data exist; a list with items gets a new adapter and
     * layout manager on each call, so repeated calls rebuild the list from scratch.
     */
    private void ifDataAndViewIsReadyShow() {
        if (viewInitialized && comments != null) {
            progressBar.setVisibility(android.view.View.GONE);

            if (Validator.isNullOrEmpty(comments)) {
                emptyView.setVisibility(android.view.View.VISIBLE);
                emptyTextView.setText(getString(R.string.noCommentsAvailable));

            } else {
                emptyView.setVisibility(android.view.View.GONE);
                CommentsRecyclerViewAdapter commentsRecyclerViewAdapter = new CommentsRecyclerViewAdapter(getContext(), comments);
                commentsRecyclerView.setAdapter(commentsRecyclerViewAdapter);
                commentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        }
    }
}
