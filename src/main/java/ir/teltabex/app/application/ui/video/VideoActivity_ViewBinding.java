/*
 * Places VideoActivity's layout views into the activity's fields and connects page changes and
 * clicks to the activity's handler methods; unbind reverses all of this. The constructor finds
 * each view by id under source and casts it when the field has a more specific type. Views that
 * have a handler are also kept in private fields, and the pager listener is kept with its view, so
 * unbind can detach them. unbind sets the activity's fields to null and removes every listener. It
 * may run once.
 */
package ir.teltabex.app.application.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.videoseriesgroup.VideoSeriesGroupView;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * A null value here marks the bindings as already cleared.
   */
  private VideoActivity target;

  private View view2131624138;

  /**
   * Kept because removeOnPageChangeListener needs the same instance that was added.
   */
  private ViewPager.OnPageChangeListener view2131624138OnPageChangeListener;

  /**
   * This field and each view field below it hold one clickable view, so unbind can clear that
   * view's click listener.
   */
  private View view2131624179;

  private View view2131624190;

  private View view2131624154;

  private View view2131624181;

  private View view2131624184;

  private View view2131624175;

  private View view2131624182;

  private View view2131624185;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // The decor view is the root of the whole window, so lookups reach every view the activity has
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // string names the field in that message.
    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.exoPlayerView, "field 'exoPlayerView'", SimpleExoPlayerView.class);
    target.controllerView = Utils.findRequiredViewAsType(source, R.id.controllerView, "field 'controllerView'", LinearLayout.class);
    target.playbackControlView = Utils.findRequiredViewAsType(source, R.id.playbackControlView, "field 'playbackControlView'", PlaybackControlView.class);
    target.landscapePlaybackControlView = Utils.findRequiredViewAsType(source, R.id.landscapePlaybackControlView, "field 'landscapePlaybackControlView'", PlaybackControlView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The pager is looked up once and used both for the field and for the page-change listener.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view2131624138 = view;
    // Only onPageSelected is passed to the activity; the scroll callbacks do nothing.
    view2131624138OnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view2131624138OnPageChangeListener);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.gradeAndCourseTextView = Utils.findRequiredViewAsType(source, R.id.gradeAndCourseTextView, "field 'gradeAndCourseTextView'", TextView.class);
    target.createdTimeTextView = Utils.findRequiredViewAsType(source, R.id.createdTimeTextView, "field 'createdTimeTextView'", TextView.class);
    target.visitedCountTextView = Utils.findRequiredViewAsType(source, R.id.visitedCountTextView, "field 'visitedCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playVideoFAB, "field 'playVideoFAB' and method 'onPlayFABClicked'");
    target.playVideoFAB = Utils.castView(view, R.id.playVideoFAB, "field 'playVideoFAB'", FloatingActionButton.class);
    view2131624179 = view;
    // DebouncingOnClickListener calls doClick for a click but filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayFABClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
    target.videoSeriesGroupView = Utils.findRequiredViewAsType(source, R.id.videoSeriesGroupView, "field 'videoSeriesGroupView'", VideoSeriesGroupView.class);
    target.adSeekBar = Utils.findRequiredViewAsType(source, R.id.adSeekBar, "field 'adSeekBar'", SeekBar.class);
    target.exoProgress = Utils.findRequiredViewAsType(source, R.id.exo_progress, "field 'exoProgress'", SeekBar.class);
    target.artworkImageView = Utils.findRequiredViewAsType(source, R.id.artworkImageView, "field 'artworkImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toggleViewSeriesButton, "field 'toggleViewSeriesButton' and method 'onToggleViewSeriesClick'");
    // The field is a plain View, so no cast is needed; the handler also receives the clicked view.
    target.toggleViewSeriesButton = view;
    view2131624190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleViewSeriesClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentFab, "field 'commentFab' and method 'onClick'");
    target.commentFab = Utils.castView(view, R.id.commentFab, "field 'commentFab'", FloatingActionButton.class);
    view2131624154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The comment button's handler takes no arguments.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.likeButton, "field 'likeButton' and method 'onLikeButtonClick'");
    target.likeButton = Utils.castView(view, R.id.likeButton, "field 'likeButton'", ImageView.class);
    view2131624181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeButtonClick();
      }
    });
    // Both like buttons call the same handler, so a tap on either one has the same effect.
    view = Utils.findRequiredView(source, R.id.landLikeButton, "field 'landLikeButton' and method 'onLikeButtonClick'");
    target.landLikeButton = Utils.castView(view, R.id.landLikeButton, "field 'landLikeButton'", ImageView.class);
    view2131624184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreenButton, "field 'fullscreenButton' and method 'onFullscreenClick'");
    target.fullscreenButton = Utils.castView(view, R.id.fullscreenButton, "field 'fullscreenButton'", ImageView.class);
    view2131624175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullscreenClick();
      }
    });
    // Views without a handler are assigned only to the activity's fields, because unbind has no
    // listener to remove from them.
    target.videoInfoContainer = Utils.findRequiredView(source, R.id.videoInfoContainer, "field 'videoInfoContainer'");
    target.exoPlay = Utils.findRequiredView(source, R.id.exo_play, "field 'exoPlay'");
    view = Utils.findRequiredView(source, R.id.forwardButton, "field 'forwardButton' and method 'onForwardButtonClicked'");
    target.forwardButton = view;
    view2131624182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardButtonClicked();
      }
    });
    // Both forward buttons share onForwardButtonClicked, like the two like buttons.
    view = Utils.findRequiredView(source, R.id.forwardLandscapeButton, "field 'forwardLandscapeButton' and method 'onForwardButtonClicked'");
    target.forwardLandscapeButton = view;
    view2131624185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardButtonClicked();
      }
    });
    target.festivalIcon = Utils.findRequiredView(source, R.id.festivalIcon, "field 'festivalIcon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the activity's fields be cleared after this.target is set to null.
    VideoActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound field of the activity is null, so code that runs after this point
    // must not use them.
    target.exoPlayerView = null;
    target.controllerView = null;
    target.playbackControlView = null;
    target.landscapePlaybackControlView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.titleTextView = null;
    target.gradeAndCourseTextView = null;
    target.createdTimeTextView = null;
    target.visitedCountTextView = null;
    target.playVideoFAB = null;
    target.progressBar = null;
    target.errorTextView = null;
    target.videoSeriesGroupView = null;
    target.adSeekBar = null;
    target.exoProgress = null;
    target.artworkImageView = null;
    target.toggleViewSeriesButton = null;
    target.commentFab = null;
    target.likeButton = null;
    target.landLikeButton = null;
    target.fullscreenButton = null;
    target.videoInfoContainer = null;
    target.exoPlay = null;
    target.forwardButton = null;
    target.forwardLandscapeButton = null;
    target.festivalIcon = null;

    ((ViewPager) view2131624138).removeOnPageChangeListener(view2131624138OnPageChangeListener);
    view2131624138OnPageChangeListener = null;
    view2131624138 = null;
    // Removing the click listeners drops the anonymous classes that capture target, so the views
    // no longer refer to the activity.
    view2131624179.setOnClickListener(null);
    view2131624179 = null;
    view2131624190.setOnClickListener(null);
    view2131624190 = null;
    view2131624154.setOnClickListener(null);
    view2131624154 = null;
    view2131624181.setOnClickListener(null);
    view2131624181 = null;
    view2131624184.setOnClickListener(null);
    view2131624184 = null;
    view2131624175.setOnClickListener(null);
    view2131624175 = null;
    view2131624182.setOnClickListener(null);
    view2131624182 = null;
    view2131624185.setOnClickListener(null);
    view2131624185 = null;
  }
}
