/*
 * Plays one video for a grade and shows its details, comments tab, series navigation and like
 * state, and acts as the view that a VideoPresenter drives. onCreate checks login and reads the
 * video id and grade, then asks the presenter for the video. The presenter calls back through
 * showCachedVideo, showVideo, showVideoSeriesGroup, showVideoStatistics and the advertisement
 * callbacks. Pressing play builds an ExoPlayer and may first show a three second advertisement.
 * playVideo then prepares and starts the player, unless the advertisement link was opened or the
 * activity was paused; the flags for both are cleared again in onResume.
 */
package ir.teltabex.app.application.ui.video;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;
import ir.teltabex.app.application.Constants;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.application.ui.video.addComment.AddCommentDialog;
import ir.teltabex.app.application.ui.video.comments.CommentsFragment;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.util.VideoMenuItemClickHandler;
import ir.teltabex.app.application.view.videoseriesgroup.VideoSeriesGroupView;
import ir.teltabex.app.business.model.Advertisement;
import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.model.VideoStatistics;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.imageloading.GlideHelper;
import ir.teltabex.app.util.CalenderUtil;
import ir.teltabex.app.util.TextUtil;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

/**
 * Routes presenter results, swipe-refresh requests and comment-dialog results into one screen,
 * keeping the loaded video, its grade and the single player instance as shared state.
 */
public class VideoActivity extends BaseActivity implements VideoContract.View, SwipeRefreshLayout.OnRefreshListener, AndroidUtil.Notifier, AddCommentDialog.AddCommentListener {

    /**
     * Id of the video currently shown; it comes from the launching intent and is replaced by the
     * id returned in showVideo.
     */
    private String videoId;
    /**
     * Grade used for colours, grade/course filtering, advertisements and the forward link;
     * onCreate finishes the activity when it is null.
     */
    private Grade grade;
    /**
     * nextVideo is set only by showVideoSeriesGroup, when the series holds a video after the
     * current one.
     */
    private Video video, nextVideo;
    private VideoContract.Presenter presenter;
    /**
     * Built in initExoPlayer and handed to the player in playVideo, so initExoPlayer must run
     * first.
     */
    private MediaSource videoSource;
    private ViewPagerAdapter viewPagerAdapter;
    private VideoMenuItemClickHandler videoMenuItemClickHandler;
    private SimpleExoPlayer player;
    /**
     * isAdvertisementOpen and paused stop playVideo from auto-starting; isPlayed stays true after
     * the first play press and keeps the play button hidden when pages change.
     */
    private boolean isAdvertisementOpen, paused,isPlayed;
    /**
     * Milliseconds of advertisement progress, raised by 50 on each tick of the advertisement
     * handler.
     */
    private int advertisementProgressTime = 0;
    @BindView(R.id.festivalIcon)
    View festivalIcon;
    @BindView(R.id.landscapePlaybackControlView)
    PlaybackControlView landscapePlaybackControlView;
    @BindView(R.id.exoPlayerView)
    SimpleExoPlayerView exoPlayerView;
    @BindView(R.id.adSeekBar)
    SeekBar adSeekBar;
    @BindView(R.id.errorTextView)
    TextView errorTextView;
    @BindView(R.id.playbackControlView)
    PlaybackControlView playbackControlView;
    @BindView(R.id.fullscreenButton)
    ImageView fullscreenButton;
    @BindView(R.id.artworkImageView)
    ImageView artworkImageView;
    @BindView(R.id.playVideoFAB)
    FloatingActionButton playVideoFAB;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.controllerView)
    LinearLayout controllerView;
    @BindView(R.id.exo_play)
    View exoPlay;
    @BindView(R.id.exo_progress)
    SeekBar exoProgress;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.visitedCountTextView)
    TextView visitedCountTextView;
    @BindView(R.id.createdTimeTextView)
    TextView createdTimeTextView;
    @BindView(R.id.gradeAndCourseTextView)
    TextView gradeAndCourseTextView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.likeButton)
    ImageView likeButton;
    @BindView(R.id.landLikeButton)
    ImageView landLikeButton;
    @BindView(R.id.commentFab)
    FloatingActionButton commentFab;
    @BindView(R.id.toggleViewSeriesButton)
    View toggleViewSeriesButton;
    @BindView(R.id.videoSeriesGroupView)
    VideoSeriesGroupView videoSeriesGroupView;
    @BindView(R.id.videoInfoContainer)
    View videoInfoContainer;
    @BindView(R.id.forwardButton)
    View forwardButton;
    @BindView(R.id.forwardLandscapeButton)
    View forwardLandscapeButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        // The presenter is created before initData because initData may ask it for the user's
        // grade.
        presenter = new VideoPresenter(this, this);
        // A logged-out user is sent to the authenticator, and this screen closes without loading
        // anything.
        if (!presenter.isUserLoggedIn()) {
            //send user to login page
            startActivity(new Intent(this, AuthenticatorActivity.class));
            finish();
        } else {
            initData();
            // Both a non-empty id and a grade are required, since initViews reads the grade colour
            // at once.
            if (!Validator.isNullOrEmpty(videoId) && grade != null) {
                initToolbar("");
                initViews();
                presenter.getVideo(videoId);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler exists only after onCreateOptionsMenu, so titles are refreshed here only
        // when the menu was already built.
        if (videoMenuItemClickHandler != null) {
            videoMenuItemClickHandler.updateMenuItemsTitles();
        }
        // Returning from the browser or from the background clears both flags, so a later
        // playVideo call may auto-start again.
        isAdvertisementOpen = paused = false;
    }

    @Override
    protected Toolbar initToolbar(String title) {
        // The status bar colour can only be set from Lollipop on; older versions keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow behaves like the back key, so it also leaves landscape before it leaves the
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return toolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video, menu);
        // The video may still be null when the menu is created; showVideo later passes the loaded
        // video through updateVideo.
        videoMenuItemClickHandler = new VideoMenuItemClickHandler(this, video, videoId, menu, viewPager);
        videoMenuItemClickHandler.updateMenuItemsTitles();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items the handler does not consume fall back to the default handling.
        return videoMenuItemClickHandler.onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the separate landscape controller is shown and bound to the player; in
        // portrait the normal controller is. Only the visible one is given the player, and player
        // may still be null before play is pressed.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreenButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_exit));
            landscapePlaybackControlView.show();
            playbackControlView.hide();
            landscapePlaybackControlView.setPlayer(player);
        } else {
            fullscreenButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen));
            landscapePlaybackControlView.hide();
            playbackControlView.show();
            playbackControlView.setPlayer(player);
        }
        // playWhenReady is turned off and on again only when it was already on, so a playing video
        // keeps playing and a paused one is not started.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape the first back press only returns to portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // The player surface is hidden and the thumbnail shown before finishing, so the exit
            // transition runs on the thumbnail instead of the video surface.
            exoPlayerView.setVisibility(View.GONE);
            exoPlayerView.getVideoSurfaceView().setVisibility(View.GONE);
            artworkImageView.setVisibility(View.VISIBLE);
            supportFinishAfterTransition();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // paused is set only when a player exists, so a back-and-forth before play was pressed
        // leaves it false.
        if (player != null) {
            player.setPlayWhenReady(false);
            paused = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop then release frees the player's decoders and network resources; the player is not
        // used after this.
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    @Override
    public void showCachedVideo(Video video, Grade grade) {
        this.video = video;
        fillViews(video);
        initViewPager();
    }

    /**
     * Takes the fresh video from the server; a null result is ignored and leaves the current views
     * unchanged.
     */
    @Override
    public void showVideo(Video video, Grade grade) {
        if (video != null) {
            this.video = video;
            videoId = video.getId();
            // Once play has been pressed, a refresh releases the player and builds a new player
            // and source for the returned id, prepared at once if the old one was.
            if (player != null) {
                // The state is read before release, because a released player can no longer tell
                // whether it had been prepared.
                boolean prepared = player.getPlaybackState() != ExoPlayer.STATE_IDLE;
                player.release();
                initExoPlayer();
                if (prepared) playVideo();
            }
            fillViews(video);
            // Needs viewPagerAdapter, so showCachedVideo must have run before this.
            updateViewPager(video);
            // The series request is made only for videos that belong to a named group.
            if (!Validator.isNullOrEmpty(video.getGroupName())) {
                presenter.getVideoSeriesGroup(video.getGroupName());
            }
            presenter.getVideoStatistics(videoId);
            if (videoMenuItemClickHandler != null) {
                videoMenuItemClickHandler.updateVideo(video);
            }
        }
    }

    @Override
    public void showVideoSeriesGroup(ArrayList<Video> videos) {
        // A null or empty series hides the toggle with INVISIBLE, so the layout keeps its space.
        if (Validator.isNullOrEmpty(videos)) {
            toggleViewSeriesButton.setVisibility(View.INVISIBLE);
        } else {
            toggleViewSeriesButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            toggleViewSeriesButton.setVisibility(View.VISIBLE);
            videoSeriesGroupView.setVideoSeriesGroup(videos, video.getOrderInGroup(), grade);
            // The current order is used directly as an index. With order 2 in a list of five, 5 >
            // 2, so nextVideo is videos.get(2). With order 5 nothing is picked and the forward
            // buttons keep their previous visibility.
            if (videos.size() > video.getOrderInGroup()) {
                nextVideo = videos.get(video.getOrderInGroup());
                forwardButton.setVisibility(View.VISIBLE);
                forwardLandscapeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showDoneLoading() {

    }

    @Override
    public void onCommentSent() {
        // The success message reuses the snackbar path of showError.
        showError(getString(R.string.commentSent));
    }

    @Override
    public void showVideoLiked() {
        Log.i("LIKE", "Done");
    }

    @Override
    public void showVideoLikeError() {
        // Reverts the optimistic like icon set in onLikeButtonClick after the like request fails.
        likeButton.setImageResource(R.drawable.ic_unlike);
        landLikeButton.setImageResource(R.drawable.ic_unlike);
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        // All API error messages are joined into one snackbar anchored on the pager.
        AndroidUtil.showSnack(viewPager, AndroidUtil.appendErrorMessages(this, apiErrors), null, null);
    }

    @Override
    public void showError(String message) {
        AndroidUtil.showSnack(viewPager, message, null, null);
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable's own message is not shown; the user sees only the generic failure text.
        AndroidUtil.showSnack(viewPager, getString(R.string.failure), null, null);
    }

    @Override
    public void showVideoStatistics(VideoStatistics videoStatistics) {
        // A liked video shows the plain liked icon; otherwise Lollipop and later get the animated
        // selector, so likeAnimation has something to animate.
        if (videoStatistics.isLikedByCurrentUser()) {
            likeButton.setImageResource(R.drawable.ic_like);
            landLikeButton.setImageResource(R.drawable.ic_like);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                likeButton.setImageResource(R.drawable.animated_selector_favorite);
                landLikeButton.setImageResource(R.drawable.animated_selector_favorite);
            } else {
                likeButton.setImageResource(R.drawable.ic_unlike);
                landLikeButton.setImageResource(R.drawable.ic_unlike);
            }
        }
    }

    @Override
    public void showVideoAdvertisement(Advertisement advertisement) {
        // Asks the image helper to show the advertisement over the player view; onSuccess and
        // onError both end in playVideo, so the video starts whether or not the advertisement
        // loads.
        GlideHelper.showVideoAdvertisement(this, advertisement.getId(), exoPlayerView, new GlideHelper.VideoAdvertisementListener() {
            @Override
            public void onSuccess() {
                // While the advertisement shows, a tap on the surface opens its link and sets
                // isAdvertisementOpen, so the coming playVideo call prepares without starting.
                exoPlayerView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isAdvertisementOpen = true;
                        AndroidUtil.openBrowser(VideoActivity.this, advertisement.getUrl());
                    }
                });
                adSeekBar.setVisibility(View.VISIBLE);
                // The seek bar counts 3000 ms, matching the delay of the closing runnable below.
                adSeekBar.setMax(3000);
                final Handler handler = new Handler();
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Each tick adds 50 ms and schedules itself again 50 ms later; about 60
                        // ticks fill the bar from 0 to 3000.
                        adSeekBar.setProgress(advertisementProgressTime += 50);
                        handler.postDelayed(this, 50);
                    }
                };
                handler.postDelayed(runnable, 50);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 3000 ms the ticking stops, the bar hides, the normal landscape tap
                        // handler is restored and the video starts.
                        handler.removeCallbacks(runnable);
                        adSeekBar.setVisibility(View.GONE);
                        exoPlayerView.getVideoSurfaceView().setOnClickListener(onLandscapeClickListener);
                        playVideo();
                    }
                }, 3000);
            }

            @Override
            public void onError() {
                playVideo();
            }
        });
    }

    @Override
    public void showAdvertisementError() {
        // An advertisement request failure must not block the video, so playback starts at once.
        playVideo();
    }

    @Override
    public void showInvalidVideoIdError() {
        AndroidUtil.showSnack(viewPager, getString(R.string.invalidVideo), null, null);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current id; if play was pressed, showVideo then rebuilds the
        // player.
        presenter.getVideo(videoId);
    }

    @OnClick(R.id.playVideoFAB)
    public void onPlayFABClicked() {
        festivalIcon.setVisibility(View.GONE);
        isPlayed = true;
        presenter.logVideoPlayEvent(videoId);
        presenter.addToHistory(videoId);
        videoInfoContainer.setPadding(0, getResources().getDimensionPixelSize(R.dimen.medium), 0, 0);
        exoPlayerView.setVisibility(View.VISIBLE);
        exoPlayerView.getVideoSurfaceView().setVisibility(View.VISIBLE);
        fullscreenButton.setVisibility(View.VISIBLE);
        artworkImageView.setVisibility(View.GONE);
        // A timeout of 0 keeps the portrait controller on screen instead of auto-hiding it.
        playbackControlView.setShowTimeoutMs(0);
        playbackControlView.show();
        // Posted so the controller and FAB have been laid out and report real sizes to the reveal
        // below.
        playbackControlView.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The reveal grows from the top edge, at the FAB centre's x position, to the
                    // strip's diagonal. For a 1080 by 200 px strip the end radius is hypot(1080,
                    // 200) ≈ 1098.4 px, enough to cover every corner.
                    Animator circularReveal = ViewAnimationUtils.createCircularReveal(controllerView,
                            getResources().getDimensionPixelSize(R.dimen.medium) + (playVideoFAB.getWidth() / 2),
                            0, 0f, (float) Math.hypot(controllerView.getWidth(), controllerView.getHeight()));
                    controllerView.setVisibility(View.VISIBLE);
                    controllerView.setEnabled(true);
                    circularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
                    circularReveal.setDuration(400);
                    circularReveal.start();
                } else {
                    Animation animation = AnimationUtils.loadAnimation(VideoActivity.this, R.anim.fade_in);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            controllerView.setVisibility(View.VISIBLE);
                            controllerView.setEnabled(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    controllerView.startAnimation(animation);
                }
                // The play FAB is hidden only in portrait.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    AndroidUtil.hideFab(VideoActivity.this, playVideoFAB);
                }
            }
        });
        // The player and source must exist before either playVideo path below runs.
        initExoPlayer();
        // With a grade the advertisement callbacks will call playVideo; without one the video
        // plays immediately.
        if (grade != null) {
            presenter.getVideoAdvertisement(grade.getId());
        } else {
            playVideo();
        }
    }

    @OnClick(R.id.fullscreenButton)
    public void onFullscreenClick() {
        // Only the requested orientation changes here; the views are swapped in
        // onConfigurationChanged when the new configuration arrives.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @OnClick({R.id.likeButton, R.id.landLikeButton})
    public void onLikeButtonClick() {
        // The icon changes before the server answers; showVideoLikeError restores the unlike icon
        // if the request fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AndroidUtil.likeAnimation(likeButton, true);
            AndroidUtil.likeAnimation(landLikeButton, true);
        } else {
            likeButton.setImageResource(R.drawable.ic_like);
            landLikeButton.setImageResource(R.drawable.ic_like);
        }
        presenter.like(videoId);
    }

    @OnClick(R.id.toggleViewSeriesButton)
    public void onToggleViewSeriesClick(View view) {
        // The arrow rotates between 0 and 180 degrees to match the series list being shown or
        // hidden.
        view.animate().rotation(view.getRotation() == 0 ? 180 : 0).start();
        videoSeriesGroupView.setVisibility(videoSeriesGroupView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }


    @OnClick(R.id.commentFab)
    public void onClick() {
        new AddCommentDialog(this).show(videoId, this);
    }


    /**
     * Surface taps toggle the landscape controller only in landscape; in portrait they do nothing,
     * because the portrait controller never times out.
     */
    private final View.OnClickListener onLandscapeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                toggle(landscapePlaybackControlView);
            }
        }
    };

    @OnClick({R.id.forwardButton, R.id.forwardLandscapeButton})
    public void onForwardButtonClicked() {
        // Opens the next video in a new instance of this screen with the same grade. The forward
        // buttons are made visible only right after nextVideo is assigned.
        start(this, nextVideo.getId(), grade);
    }

    @OnPageChange(value = R.id.viewPager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int page) {
        // The comments page swaps the play FAB for the comment FAB. Other pages hide the comment
        // FAB and bring back the play FAB only while the video has not yet been played.
        if ((((ViewPagerAdapter) viewPager.getAdapter()).getFragment(page)) instanceof CommentsFragment) {
            AndroidUtil.showFab(this, commentFab);
            AndroidUtil.hideFab(this, playVideoFAB);
        } else {
            AndroidUtil.hideFab(this, commentFab);
            if (!isPlayed){
                AndroidUtil.showFab(this,playVideoFAB);
            }
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Both extras must be present, or the id stays null and onCreate finishes.
        if (bundle != null && bundle.containsKey(Constants.KEY_VIDEO_ID) && bundle.containsKey(Constants.KEY_GRADE)) {
            videoId = bundle.getString(Constants.KEY_VIDEO_ID);
            grade = bundle.getParcelable(Constants.KEY_GRADE);
            // A missing grade parcel falls back to the user's own grade, which may itself be null.
            if (grade == null) {
                grade = presenter.getUserGrade();
            }
        }
    }

    /**
     * Starts in thumbnail mode: the player and its controller strip are hidden and disabled until
     * play is pressed. The FAB, progress bar and text are tinted with the grade colour.
     */
    private void initViews() {
        exoPlayerView.setVisibility(View.GONE);
        exoPlayerView.getVideoSurfaceView().setVisibility(View.GONE);
        controllerView.setVisibility(View.INVISIBLE);
        controllerView.setEnabled(false);
        GlideHelper.showVideoThumbnail(this, videoId, artworkImageView);
        // Color.parseColor throws IllegalArgumentException if the grade colour string is not a
        // colour it understands.
        int color = Color.parseColor(grade.getColor());
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        playVideoFAB.setBackgroundTintList(ColorStateList.valueOf(color));
        controllerView.setBackgroundColor(color);
        gradeAndCourseTextView.setTextColor(Color.parseColor(grade.getColor()));
        commentFab.setVisibility(View.INVISIBLE);
        visitedCountTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_visit), null, null, null);
        exoPlayerView.getVideoSurfaceView().setOnClickListener(onLandscapeClickListener);
    }

    private void fillViews(Video video) {
        if (video != null) {
            // The festival icon needs both the global festival flag and the video's own flag.
            if (presenter.isFestival() && video.isFestival()) {
                festivalIcon.setVisibility(View.VISIBLE);
            }
            titleTextView.setText(TextUtil.convertToPersianNumbers(video.getTitle()));
            visitedCountTextView.setText(TextUtil.convertToPersianNumbers(String.valueOf(video.getVisitCount())));
            // A creation time of 0 or below leaves the date text unchanged.
            if (video.getCreateDateTimeTicks() > 0) {
                createdTimeTextView.setText(TextUtil.convertToPersianNumbers(CalenderUtil.examineDate(this, video.getCreateDateTimeTicks())));
            }
            // The helper picks the grade and course matching the current grade id. The callback
            // then recolours the views with the matched grade and writes "grade - course" text.
            AndroidUtil.getGradeAndCourse(video.getGrades(), video.getCourses(), grade.getId(), new AndroidUtil.GradeAndCourseFilter() {
                @Override
                public void onGradeAndCourseFiltered(Grade grade, Course course) {
                    int color = Color.parseColor(grade.getColor());
                    progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    playVideoFAB.setBackgroundTintList(ColorStateList.valueOf(color));
                    controllerView.setBackgroundColor(color);
                    gradeAndCourseTextView.setTextColor(Color.parseColor(grade.getColor()));
                    gradeAndCourseTextView.setText(TextUtil.convertToPersianNumbers(String.format("%s - %s", grade.getName(), course.getName())));
                }
            });
        }
    }

    private void initViewPager() {
        // The tabs are attached to the pager first so that they are rebuilt from the adapter once
        // it is set.
        tabLayout.setupWithViewPager(viewPager);
        viewPagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        // The adapter is set after the pager is laid out; icons can only be assigned once the tabs
        // exist.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(viewPagerAdapter);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    tabLayout.getTabAt(i).setIcon(viewPagerAdapter.getIcon(i));
                }
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        tab.setIcon(viewPagerAdapter.getSelectedIcon(tab.getPosition()));
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        tab.setIcon(viewPagerAdapter.getIcon(tab.getPosition()));
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // Opens on the last page, and keeps up to four pages on each side alive so
                // switching tabs does not recreate fragments.
                viewPager.setCurrentItem(viewPagerAdapter.getCount() - 1);
                viewPager.setOffscreenPageLimit(4);
            }
        });
    }

    private void updateViewPager(Video video) {
        viewPagerAdapter.update(video);
    }

    private void initExoPlayer() {
        // One bandwidth meter is shared by the adaptive track selection and the data source, so
        // measured download speed drives the video quality chosen.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveVideoTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);
        exoPlayerView.setPlayer(player);
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "DRiQ"), bandwidthMeter);
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The stream address comes from the presenter for the current id. The two null arguments
        // mean no event handler or listener is attached to the source.
        videoSource = new ExtractorMediaSource(presenter.getPlayVideoUri(videoId), dataSourceFactory, extractorsFactory, null, null);
        playbackControlView.setPlayer(player);
    }

    private void playVideo() {
        // Prepares the source built in initExoPlayer, then listens for state changes to drive the
        // buffering spinner and the error text.
        player.prepare(videoSource);
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // While playback is wanted, the spinner shows during buffering and hides when
                // ready or ended; a paused player always hides it.
                if (playWhenReady) {
                    switch (playbackState) {
                        case ExoPlayer.STATE_BUFFERING:
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        case ExoPlayer.STATE_READY:
                        case ExoPlayer.STATE_ENDED:
                            progressBar.setVisibility(View.GONE);
                            errorTextView.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                errorTextView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPositionDiscontinuity() {

            }
        });
        // The player is prepared either way, but starts only when neither the advertisement link
        // nor a pause has taken the user away.
        if (!isAdvertisementOpen && !paused) {
            player.setPlayWhenReady(true);
        }
    }

    private void toggle(PlaybackControlView playbackControlView) {
        if (playbackControlView.isVisible()) {
            playbackControlView.hide();
        } else {
            playbackControlView.show();
        }
    }

    /**
     * Launches this screen with the two extras that initData requires.
     */
    public static void start(Context context, String videoId, Grade grade) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(Constants.KEY_VIDEO_ID, videoId);
        intent.putExtra(Constants.KEY_GRADE, grade);
        context.startActivity(intent);
    }

}
