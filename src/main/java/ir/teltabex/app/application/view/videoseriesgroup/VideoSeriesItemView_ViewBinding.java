/*
 * Looks up the card, thumbnail and title under a source view and stores them in a
 * VideoSeriesItemView's fields. unbind nulls those fields and uses the cleared target reference to
 * reject a second call. No listeners are attached here, so unbinding only drops references.
 */
package ir.teltabex.app.application.view.videoseriesgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

/**
 * ButterKnife binding for VideoSeriesItemView: binds the card, thumbnail and title of the item.
 * unbind() clears the fields and listeners; a second call throws.
 */
public class VideoSeriesItemView_ViewBinding implements Unbinder {
    private VideoSeriesItemView target;

    @UiThread
    public VideoSeriesItemView_ViewBinding(VideoSeriesItemView target) {
        // The item view serves as its own source, so the ids are searched among its children.
        this(target, target);
    }

    @UiThread
    public VideoSeriesItemView_ViewBinding(VideoSeriesItemView target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing or holds another view type, so the item's
        // layout must contain all three.
        target.videoSeriesGroupCardView = Utils.findRequiredViewAsType(source, R.id.videoSeriesGroupCardView, "field 'videoSeriesGroupCardView'", CardView.class);
        target.thumbnailImageView = Utils.findRequiredViewAsType(source, R.id.thumbnailImageView, "field 'thumbnailImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoSeriesItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a repeated unbind fail at the check before any field is
        // touched.
        this.target = null;

        target.videoSeriesGroupCardView = null;
        target.thumbnailImageView = null;
        target.titleTextView = null;
    }
}
