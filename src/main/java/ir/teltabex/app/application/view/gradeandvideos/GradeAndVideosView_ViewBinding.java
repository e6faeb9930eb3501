/*
 * Wires a GradeAndVideosView to its layout. The constructor looks up the title, list and more
 * button under a source view, stores them in the target's fields and attaches the click handler;
 * unbind reverses this. The target reference doubles as the bound flag, so each binding supports
 * exactly one unbind.
 */
package ir.teltabex.app.application.view.gradeandvideos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

/**
 * ButterKnife binding for GradeAndVideosView: binds the view's children and wires the more button.
 * unbind() clears the fields and listeners; a second call throws.
 */
public class GradeAndVideosView_ViewBinding implements Unbinder {
    private GradeAndVideosView target;

    private View moreButtonView;

    @UiThread
    public GradeAndVideosView_ViewBinding(GradeAndVideosView target) {
        // With the view itself as source, the ids are searched among its own children.
        this(target, target);
    }

    @UiThread
    public GradeAndVideosView_ViewBinding(final GradeAndVideosView target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing or the view has another type, so a
        // layout mismatch shows up at bind time.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.gradeAndVideosRecyclerView = Utils.findRequiredViewAsType(source, R.id.gradeAndVideosRecyclerView, "field 'gradeAndVideosRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.moreButton, "field 'moreButton' and method 'onMoreButtonClick'");
        target.moreButton = Utils.castView(view, R.id.moreButton, "field 'moreButton'", TextView.class);
        // The button is also kept here as a plain View, so unbind can still remove its listener
        // after the target's field is cleared.
        moreButtonView = view;
        // The debouncing listener drops clicks that arrive in quick succession after one is taken,
        // so a double tap does not run onMoreButtonClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreButtonClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeAndVideosView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind fails at the check above.
        this.target = null;

        target.titleTextView = null;
        target.gradeAndVideosRecyclerView = null;
        target.moreButton = null;

        moreButtonView.setOnClickListener(null);
        moreButtonView = null;
    }
}
