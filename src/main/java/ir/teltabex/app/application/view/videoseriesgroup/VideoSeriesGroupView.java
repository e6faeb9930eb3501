/*
 * Shows a group of videos as a horizontal list of cards. Each call to setVideoSeriesGroup builds a
 * new adapter around the given list and scrolls so the current video is in view. The layout is
 * inflated and bound once, in init, before any group is set.
 */
package ir.teltabex.app.application.view.videoseriesgroup;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;

import java.util.ArrayList;

public class VideoSeriesGroupView extends LinearLayout {

    @BindView(R.id.videoSeriesGroupRecyclerView)
    RecyclerView videoSeriesGroupRecyclerView;

    public VideoSeriesGroupView(Context context) {
        super(context);
        init(context);
    }

    public VideoSeriesGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoSeriesGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VideoSeriesGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view, then binds; binding must follow inflation because the
     * recycler view only exists once the layout is inflated.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_video_series_group, this);
        ButterKnife.bind(this);
    }

    /**
     * Replaces any earlier adapter and layout manager on each call. orderInGroup is one-based and
     * picks both the highlighted card and the scroll target.
     */
    public void setVideoSeriesGroup(ArrayList<Video> videos, int orderInGroup, Grade grade) {
        VideoSeriesGroupRecyclerViewAdapter videoSeriesGroupRecyclerViewAdapter =
                new VideoSeriesGroupRecyclerViewAdapter(getContext(), videos, orderInGroup, grade);
        // reverseLayout is true, so position 0 is laid out at the far end of the row instead of
        // the start.
        videoSeriesGroupRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        videoSeriesGroupRecyclerView.setAdapter(videoSeriesGroupRecyclerViewAdapter);
        // Turns the one-based order into a position: orderInGroup 1 scrolls to position 0.
        videoSeriesGroupRecyclerView.scrollToPosition(orderInGroup - 1);
    }
}
