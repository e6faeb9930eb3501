/*
 * A list row for one video. It shows a thumbnail, a title with digits turned into Persian
 * numerals, a coloured "grade - course" label with a course icon, an optional festival badge, and
 * an overflow popup menu. setVideo must run before any click, because both click paths read the
 * video it stores. AndroidUtil.getGradeAndCourse chooses the grade and course from the viewer's
 * grade id and passes them to a callback. That callback fills the label and icon and records the
 * grade, which a row tap then passes to VideoActivity.
 */
package ir.teltabex.app.application.view.videos;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.video.VideoActivity;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.util.VideoMenuItemClickHandler;
import ir.teltabex.app.application.view.CourseIconView;
import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.imageloading.GlideHelper;
import ir.teltabex.app.business.storage.preferences.SharedPrefsHelper;
import ir.teltabex.app.util.TextUtil;

public class VideoItemView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.thumbnailImageView) ImageView thumbnailImageView;
    @BindView(R.id.titleTextView) TextView titleTextView;
    @BindView(R.id.gradeAndCourseTextView) TextView gradeAndCourseTextView;
    @BindView(R.id.courseIconView) CourseIconView courseIconView;
    @BindView(R.id.festivalIcon) ImageView festivalIcon;

    /**
     * Set by setVideo and read by both the row click and the overflow menu.
     */
    private Video video;
    /**
     * Holds the grade from the latest filter callback. It is what onClick sends to VideoActivity,
     * not the userGrade given to setVideo.
     */
    private Grade grade;
    private SharedPrefsHelper sharedPrefsHelper;

    public VideoItemView(Context context) {
        super(context);
        init(context);
    }

    public VideoItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VideoItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater mInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_video_item, this);
        ButterKnife.bind(this);
        // One helper per row; setVideo reads the app-wide festival flag from it on each bind.
        sharedPrefsHelper = new SharedPrefsHelper(context);
    }

    public void setVideo(final Video video, Grade userGrade) {
        this.video = video;
        // The badge shows only when the stored festival setting and this video's own flag are both
        // true. The else branch matters because rows are reused by RecyclerView, so a badge from
        // an earlier video would otherwise stay visible.
        if (sharedPrefsHelper.isFestival() && video.isFestival()) {
            festivalIcon.setVisibility(View.VISIBLE);
        } else {
            festivalIcon.setVisibility(View.GONE);
        }
        // The thumbnail is looked up by video id.
        GlideHelper.showVideoThumbnail(getContext(), video.getId(), thumbnailImageView);
        titleTextView.setText(TextUtil.convertToPersianNumbers(video.getTitle()));
        // userGrade must be non-null. Its id decides which of the video's grades and courses reach
        // the callback.
        AndroidUtil.getGradeAndCourse(video.getGrades(), video.getCourses(), userGrade.getId(), new AndroidUtil.GradeAndCourseFilter() {
            @Override
            public void onGradeAndCourseFiltered(Grade grade, Course course) {
                VideoItemView.this.grade = grade;
                // The grade colour must be a string Color.parseColor accepts, such as "#RRGGBB";
                // otherwise it throws IllegalArgumentException.
                gradeAndCourseTextView.setTextColor(Color.parseColor(grade.getColor()));
                // For example, grade "Grade 7" and course "Math" give "Grade 7 - Math", and the 7
                // is then turned into a Persian numeral.
                gradeAndCourseTextView.setText(TextUtil.convertToPersianNumbers(String.format("%s - %s", grade.getName(), course.getName())));
                courseIconView.setCourse(grade, course);
            }
        });
        // Registered again on every bind; each call replaces the previous listener on this view.
        setOnClickListener(this);

    }

    @OnClick(R.id.videoOverflowButton)
    public void onOverflowClick(View v) {
        // A new menu is built on each tap and anchored to the tapped overflow button.
        PopupMenu videoMenu = new PopupMenu(getContext(), v);
        videoMenu.getMenuInflater().inflate(R.menu.menu_video, videoMenu.getMenu());
        videoMenu.setOnMenuItemClickListener(new VideoMenuItemClickHandler(getContext(), video, video.getId(), videoMenu.getMenu(), this));
        AndroidUtil.customizeMenuItem(getContext(), videoMenu.getMenu());
        videoMenu.show();
    }

    @Override
    public void onClick(View v) {
        // Starts the video screen with this row's video id and the grade chosen by the filter
        // callback.
        VideoActivity.start(getContext(), video.getId(), grade);
    }
}
