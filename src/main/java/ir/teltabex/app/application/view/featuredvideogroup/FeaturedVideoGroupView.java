/*
 * Shows one titled group of featured videos as a horizontal RecyclerView and opens the full
 * listing for that group when the more button is tapped. setFeaturedVideos must run before any
 * tap, because onMoreButtonClick reads the group stored there for the method name it sends. Every
 * constructor goes through init, which inflates the layout and binds the views. Each call to
 * setFeaturedVideos replaces the adapter and layout manager with new ones.
 */
package ir.teltabex.app.application.view.featuredvideogroup;

import android.content.Context;
import android.content.Intent;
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
import ir.teltabex.app.application.Constants;
import ir.teltabex.app.application.ui.featuredvideos.FeaturedVideosActivity;
import ir.teltabex.app.business.model.FeaturedVideoGroup;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;

import java.util.ArrayList;

public class FeaturedVideoGroupView extends LinearLayout {
    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.featuredVideosRecyclerView)
    RecyclerView featuredVideosRecyclerView;

    private FeaturedVideoGroup featuredVideoGroup;


    public FeaturedVideoGroupView(Context context) {
        super(context);
        init(context);
    }

    public FeaturedVideoGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeaturedVideoGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FeaturedVideoGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view itself, so the layout's children become children of this
        // LinearLayout; binding has to come after, since it looks those children up.
        layoutInflater.inflate(R.layout.view_featured_video_group, this);
        ButterKnife.bind(this);
    }

    public void setFeaturedVideos(FeaturedVideoGroup featuredVideoGroup, Grade grade) {
        this.featuredVideoGroup = featuredVideoGroup;
        titleTextView.setText(featuredVideoGroup.getCollectionTitle());
        // The videos are copied into a new list, so the adapter holds a list separate from the one
        // the group returns.
        ArrayList<Video> videos = new ArrayList<>();
        videos.addAll(featuredVideoGroup.getVideos());
        FeaturedVideoGroupRecyclerViewAdapter featuredVideoGroupRecyclerViewAdapter = new FeaturedVideoGroupRecyclerViewAdapter(getContext(), videos, grade);
        // With reverseLayout set to true the first video is placed at the end side of the row,
        // which is the right side in a left-to-right layout.
        featuredVideosRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        featuredVideosRecyclerView.setAdapter(featuredVideoGroupRecyclerViewAdapter);
    }


    @OnClick(R.id.moreButton)
    public void onMoreButtonClick(View view) {
        Intent intent = new Intent(getContext(), FeaturedVideosActivity.class);
        // The title is read back from the text view and not from the group, so the next screen
        // gets exactly the text that was shown.
        intent.putExtra(Constants.KEY_FEATURED_VIDEO_TITLE, titleTextView.getText().toString());
        intent.putExtra(Constants.KEY_FEATURED_VIDEO_METHOD, featuredVideoGroup.getMethodName());
        getContext().startActivity(intent);
    }
}
