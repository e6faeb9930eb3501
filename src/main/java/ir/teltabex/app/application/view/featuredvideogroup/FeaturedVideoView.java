/*
 * Shows one video as a card with a thumbnail, a title, a grade-and-course label with a matching
 * course icon, and a festival badge. A tap on the card opens VideoActivity, and a tap on the
 * overflow button opens a popup menu. setFeaturedVideo stores the video, and its grade-and-course
 * callback stores the grade; both click handlers read these, so binding must happen before any
 * tap. On newer devices the tap animates the thumbnail, the course icon and, when shown, the badge
 * into the next screen, and this needs the view's context to be an Activity.
 */
package ir.teltabex.app.application.view.featuredvideogroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.teltabex.app.R;
import ir.teltabex.app.application.Constants;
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

public class FeaturedVideoView extends LinearLayout implements View.OnClickListener {

    /**
     * Created once per view in init and read on every bind to check the festival setting.
     */
    private SharedPrefsHelper sharedPrefsHelper;


    @BindView(R.id.thumbnailImageView)
    ImageView thumbnailImageView;

    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.gradeAndCourseTextView)
    TextView gradeAndCourseTextView;

    @BindView(R.id.courseIconView)
    CourseIconView courseIconView;

    @BindView(R.id.festivalIcon)
    ImageView festivalIcon;


    private Video video;
    /**
     * Set only inside the grade-and-course callback and sent to VideoActivity on click, so it is
     * null until that callback has run.
     */
    private Grade grade;

    public FeaturedVideoView(Context context) {
        super(context);
        init(context);
    }

    public FeaturedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeaturedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FeaturedVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_featured_video, this);
        ButterKnife.bind(this);

        sharedPrefsHelper = new SharedPrefsHelper(context);

    }

    public void setFeaturedVideo(Video video, Grade userGrade) {
        this.video = video;

        // The badge shows only when both the stored festival setting and the video's own flag are
        // true. Otherwise it is GONE, and the click handler later checks this visibility to decide
        // which views take part in the transition.
        if (sharedPrefsHelper.isFestival() && video.isFestival()) {
            festivalIcon.setVisibility(VISIBLE);
        } else {
            festivalIcon.setVisibility(GONE);
        }

        GlideHelper.showVideoThumbnail(getContext(), video.getId(), thumbnailImageView);
        titleTextView.setText(TextUtil.convertToPersianNumbers(video.getTitle()));

        // The filter gets the user's grade id to choose one grade and course pair from the
        // video's. The label color comes from that grade's color string, and Color.parseColor
        // throws on a string it cannot parse.
        AndroidUtil.getGradeAndCourse(video.getGrades(), video.getCourses(), userGrade.getId(), new AndroidUtil.GradeAndCourseFilter() {
            @Override
            public void onGradeAndCourseFiltered(Grade grade, Course course) {
                FeaturedVideoView.this.grade = grade;
                FeaturedVideoView.this.gradeAndCourseTextView.setTextColor(Color.parseColor(grade.getColor()));
                FeaturedVideoView.this.gradeAndCourseTextView.setText(TextUtil.convertToPersianNumbers(String.format("%s - %s", grade.getName(), course.getName())));
                FeaturedVideoView.this.courseIconView.setCourse(grade, course);
            }
        });

        // The whole card is the tap target, and setting the listener on each bind just replaces it
        // with this same view.
        this.setOnClickListener(this);
    }


    @OnClick({R.id.videoOverflowButton})
    public void onOverflowClick(View view) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view, Gravity.RIGHT);
        popupMenu.getMenuInflater().inflate(R.menu.menu_video, popupMenu.getMenu());
        // A new handler is built on each tap with the current video, so the menu acts on whichever
        // video was bound last.
        popupMenu.setOnMenuItemClickListener(new VideoMenuItemClickHandler(getContext(), video, video.getId(), popupMenu.getMenu(), this));
        AndroidUtil.customizeMenuItem(getContext(), popupMenu.getMenu());
        popupMenu.show();
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getContext(), VideoActivity.class);
        intent.putExtra(Constants.KEY_VIDEO_ID, video.getId());
        intent.putExtra(Constants.KEY_GRADE, grade);
        // Shared-element transitions are used only from API 16 (JELLY_BEAN); older devices start
        // the activity without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Pair<View, String> p1 = Pair.create(thumbnailImageView, getContext().getString(R.string.videoThumbnailTransitionName));
            Pair<View, String> p2 = Pair.create(courseIconView, getContext().getString(R.string.videoLogoTransitionName));
            Pair<View, String> p3 = Pair.create(festivalIcon, getContext().getString(R.string.videoFestivalIconTransitionName));
            ActivityOptionsCompat options;
            // The festival pair is added only while the badge is visible, so a hidden badge is
            // left out of the transition.
            if (festivalIcon.getVisibility() == VISIBLE) {
                options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), p3, p2, p1);
            } else {
                options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), p2, p1);
            }
            getContext().startActivity(intent, options.toBundle());
        } else {
            getContext().startActivity(intent);
        }
    }
}
