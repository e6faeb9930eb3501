package ir.teltabex.app.business.network.imageloading;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import ir.teltabex.app.business.network.UrlCreator;

/**
 * Loads the app's remote images with Glide into image views.
 */
public class GlideHelper {
    /**
     * How long the advertisement image stays over the player; the caller starts the video after
     * the same time.
     */
    private static final long VIDEO_ADVERTISEMENT_DURATION = 3000;

    public static void showVideoThumbnail(Context context, String videoId, ImageView imageView) {
        Glide.with(context).load(UrlCreator.getVideoThumbnailUrl(videoId)).into(imageView);
    }

    public static void showCategoryIcon(Context context, Long categoryId, ImageView imageView) {
        Glide.with(context).load(UrlCreator.getCategoryIconUrl(categoryId)).into(imageView);
    }

    public static void showHomeImageAdvertisement(Context context, String advertisementId, ImageView imageView) {
        Glide.with(context).load(UrlCreator.getHomeImageAdvertisementUrl(advertisementId)).into(imageView);
    }

    /**
     * Shows the advertisement image in an image view laid over the player. The listener hears
     * onSuccess once the image is shown, and the image is removed again when the video starts;
     * if the image can't be loaded, the image view is removed and the listener hears onError.
     */
    public static void showVideoAdvertisement(Context context, String advertisementId,
                                              final SimpleExoPlayerView playerView,
                                              final VideoAdvertisementListener listener) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        playerView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context)
                .load(UrlCreator.getHomeImageAdvertisementUrl(advertisementId))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        playerView.removeView(imageView);
                        listener.onError();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        imageView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playerView.removeView(imageView);
                            }
                        }, VIDEO_ADVERTISEMENT_DURATION);
                        listener.onSuccess();
                        return false;
                    }
                })
                .into(imageView);
    }

    public interface VideoAdvertisementListener {
        void onSuccess();

        void onError();
    }
}
