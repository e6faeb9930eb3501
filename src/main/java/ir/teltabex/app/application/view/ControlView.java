package ir.teltabex.app.application.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlayer;

import ir.teltabex.app.R;

/**
 * Custom view for controlling media in activities
 */

public class ControlView extends ConstraintLayout {

    @BindView(R.id.playFAB)
    FloatingActionButton playFAB;

    private ExoPlayer exoPlayer;
    private OnPlayClickedListener listener;

    public ControlView(Context context) {
        super(context);
        init();
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * inflates the layout and other initial tasks
     */
    private void init() {
        // Inflating with this view as root attaches the layout's children here. This has to come
        // before bind, or the playFAB lookup fails.
        LayoutInflater.from(getContext()).inflate(R.layout.view_control, this);
        ButterKnife.bind(this);
    }

    /**
     * click listener for play button to set player state to play or pause
     */
    @OnClick(R.id.playFAB)
    public void onPlayFAB() {
        // The click flips playWhenReady, then picks the icon from the new state. With no player
        // set, neither the player nor the icon changes.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
            playFAB.setImageDrawable(ContextCompat.getDrawable(getContext(), exoPlayer.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play));
            updateView();
        }

        // The listener only fires while no player is set. Once setPlayer gets a non-null player,
        // clicks drive the player and the callback is skipped.
        if (listener != null && exoPlayer == null)
            listener.onPlayClicked();
    }

    /**
     * set player for sync with the buttons
     *
     * @param exoPlayer player for sync
     */
    public void setPlayer(ExoPlayer exoPlayer) {
        // A null player is accepted. It only makes later clicks go to the listener, and updateView
        // then leaves the icon as it is.
        this.exoPlayer = exoPlayer;

        updateView();
    }

    /**
     * @param listener set callback listener for do custom operations on play button click
     */
    public void setOnPlayClickedListener(OnPlayClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the pause icon while the player will play when ready, otherwise the play icon. It does
     * nothing without a player.
     */
    public void updateView() {
        if (exoPlayer != null) {
            if (exoPlayer.getPlayWhenReady())
                playFAB.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_pause));
            else
                playFAB.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_play));
        }
    }

    /**
     * Toggle visibility of control view
     */
    public void toggle() {
        // Visibility only changes when a fade ends, so toggling again during a fade repeats the
        // same direction.
        if (getVisibility() == View.VISIBLE)
            hide();
        else
            show();
    }

    /**
     * Show control view with a fade in animation if it is not already visible
     */
    public void show() {
        // The view becomes VISIBLE and enabled only at the end of the fade. A second call before
        // then starts another fade-in.
        if (getVisibility() != View.VISIBLE) {
            Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(View.VISIBLE);
                    setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            startAnimation(fadeInAnimation);
        }
    }

    /**
     * Hide control view with a fade out animation if it is not already gone
     */
    public void hide() {
        // Until the fade-out ends, the view stays visible and keeps its enabled state, so it can
        // still take clicks during the fade.
        if (getVisibility() != View.GONE) {
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(View.GONE);
                    setEnabled(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            startAnimation(fadeOutAnimation);
        }
    }

    /**
     * Get callback when play button clicked
     */
    public interface OnPlayClickedListener {
        /**
         * Called only for clicks made while no player is set.
         */
        void onPlayClicked();
    }

    /**
     * SetColor for set color on control view buttons
     *
     * @param colorStateList set color for control view buttons
     */
    public void setColor(ColorStateList colorStateList) {
        // Tints only the play button's background. The icon drawables are not recolored.
        playFAB.setBackgroundTintList(colorStateList);
    }
}
