/*
 * Connects FeaturedVideoView's five annotated view fields to the children found by id in a source
 * view, and routes taps on the overflow button to onOverflowClick. unbind clears all of this and
 * throws if it is called a second time.
 */
package ir.teltabex.app.application.view.featuredvideogroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.CourseIconView;

public class FeaturedVideoView_ViewBinding implements Unbinder {
    private FeaturedVideoView target;

    /**
     * Kept so that unbind can remove the click listener from the overflow button.
     */
    private View view2131624300;

    @UiThread
    public FeaturedVideoView_ViewBinding(FeaturedVideoView target) {
        this(target, target);
    }

    @UiThread
    public FeaturedVideoView_ViewBinding(final FeaturedVideoView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another class, and
        // the quoted text names the field in that error.
        target.thumbnailImageView = Utils.findRequiredViewAsType(source, R.id.thumbnailImageView, "field 'thumbnailImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.gradeAndCourseTextView = Utils.findRequiredViewAsType(source, R.id.gradeAndCourseTextView, "field 'gradeAndCourseTextView'", TextView.class);
        target.courseIconView = Utils.findRequiredViewAsType(source, R.id.courseIconView, "field 'courseIconView'", CourseIconView.class);
        target.festivalIcon = Utils.findRequiredViewAsType(source, R.id.festivalIcon, "field 'festivalIcon'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.videoOverflowButton, "method 'onOverflowClick'");
        view2131624300 = view;
        // The debouncing listener drops a tap that arrives too soon after one it has already
        // passed on, so a quick second tap does not reach onOverflowClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOverflowClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeaturedVideoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields means a repeated call fails at the check above.
        this.target = null;

        target.thumbnailImageView = null;
        target.titleTextView = null;
        target.gradeAndCourseTextView = null;
        target.courseIconView = null;
        target.festivalIcon = null;

        // Removing the listener means the button no longer refers to the target through it.
        view2131624300.setOnClickListener(null);
        view2131624300 = null;
    }
}
