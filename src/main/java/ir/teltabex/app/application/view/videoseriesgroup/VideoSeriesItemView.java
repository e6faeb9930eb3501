/*
 * Shows one video as a card, with its title in Persian digits and its thumbnail. When the item is
 * clicked and not selected, it opens the video screen. setSelected switches the card between
 * accent and plain colors and records the state that onClick checks. setVideoSeriesItem must run
 * before any click, since it sets the video and the grade used to start VideoActivity, and it also
 * installs the click listener.
 */
package ir.teltabex.app.application.view.videoseriesgroup;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.video.VideoActivity;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.imageloading.GlideHelper;
import ir.teltabex.app.util.TextUtil;
import ir.teltabex.app.util.Validator;

public class VideoSeriesItemView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.videoSeriesGroupCardView)
    CardView videoSeriesGroupCardView;
    @BindView(R.id.thumbnailImageView)
    ImageView thumbnailImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;

    private Video video;
    /**
     * Mirrors the last value passed to setSelected; onClick reads it.
     */
    private boolean selected;
    /**
     * Grade passed to VideoActivity: either the grade chosen from the video's own grades and
     * courses, or the user's grade.
     */
    private Grade grade;

    public VideoSeriesItemView(Context context) {
        super(context);
        init(context);
    }

    public VideoSeriesItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoSeriesItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VideoSeriesItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Binding must follow inflation, since the bound views only exist once the layout is inflated.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_video_series_item, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // Also keeps the View's own selected state in step with the field.
        super.setSelected(selected);
        if (selected) {
            videoSeriesGroupCardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.accent));
            titleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            videoSeriesGroupCardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.windowBackground));
            titleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.textPrimaryInverse));
        }
    }

    /**
     * userGrade must not be null when the video has both grades and courses, because its id is
     * read in that branch.
     */
    public void setVideoSeriesItem(Video video, Grade userGrade) {
        this.video = video;
        titleTextView.setText(TextUtil.convertToPersianNumbers(video.getTitle()));
        GlideHelper.showVideoThumbnail(getContext(), video.getId(), thumbnailImageView);
        // The grade is only taken from the callback. If the callback never runs, grade keeps
        // whatever value it held before this call.
        if (!Validator.isNullOrEmpty(video.getGrades()) && !Validator.isNullOrEmpty(video.getCourses()))
            AndroidUtil.getGradeAndCourse(video.getGrades(), video.getCourses(), userGrade.getId(), new AndroidUtil.GradeAndCourseFilter() {
                @Override
                public void onGradeAndCourseFiltered(Grade grade, Course course) {
                    VideoSeriesItemView.this.grade = grade;
                }
            });
        else
            grade = userGrade;
        // Set on every bind, so clicks only start working once a video has been assigned.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Tapping the current, selected video does nothing. Any other card opens the player for
        // its video with the resolved grade.
        if (!selected)
            VideoActivity.start(getContext(), this.video.getId(), grade);
    }
}
