/*
 * A labelled strip for one grade: the grade name as a title, a horizontal list of its videos, and
 * an optional "more" button that opens GradeAndVideosActivity for that grade. Each constructor
 * inflates the layout into this view and binds the annotated fields. setGradeAndVideos stores the
 * grade id and name for the click handler, then builds a new adapter on every call. Until
 * setGradeAndVideos has run, the more button would start the activity with gradeId 0 and a null
 * title.
 */
package ir.teltabex.app.application.view.gradeandvideos;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.gradeandvideos.GradeAndVideosActivity;
import ir.teltabex.app.business.model.GradesAndVideos;

public class GradeAndVideosView extends LinearLayout {

    @BindView(R.id.titleTextView) TextView titleTextView;
    @BindView(R.id.gradeAndVideosRecyclerView) RecyclerView gradeAndVideosRecyclerView;
    @BindView(R.id.moreButton) TextView moreButton;

    private long gradeId;
    private String gradeTitle;

    public GradeAndVideosView(Context context) {
        super(context);
        init(context);
    }

    public GradeAndVideosView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GradeAndVideosView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GradeAndVideosView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up the annotated views by
     * id inside the layout just added to this view.
     */
    private void init(Context context) {
        LayoutInflater mInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_grade_and_videos, this);
        ButterKnife.bind(this);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no space in the strip.
     */
    public void hasMoreButton(boolean hasMoreButton){
        moreButton.setVisibility(hasMoreButton ? VISIBLE : GONE);
    }

    public void setGradeAndVideos(GradesAndVideos gradesAndVideos) {
        gradeId = gradesAndVideos.getGradeId();
        gradeTitle = gradesAndVideos.getGradeName();
        titleTextView.setText(gradeTitle);

        // The grade for every row is the first grade of the first video. The list must therefore
        // hold at least one video, and that video at least one grade, or get(0) throws.
        GradeAndVideosRecyclerViewAdapter videosRecyclerViewAdapter = new GradeAndVideosRecyclerViewAdapter(
                getContext(),
                gradesAndVideos.getVideos(),
                gradesAndVideos.getVideos().get(0).getGrades().get(0));
        // With reverseLayout true, items are laid out from end to start. The first video sits at
        // the end side of the strip, which is the right in a left-to-right layout.
        gradeAndVideosRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        gradeAndVideosRecyclerView.setAdapter(videosRecyclerViewAdapter);
    }

    @OnClick(R.id.moreButton)
    public void onMoreButtonClick(View view) {
        GradeAndVideosActivity.start(getContext(), gradeTitle, gradeId);
    }

}
