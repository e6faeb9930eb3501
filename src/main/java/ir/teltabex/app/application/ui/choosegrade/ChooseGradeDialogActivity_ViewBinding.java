/*
 * Finds the grade picker dialog's pull-to-refresh layout, list, empty-state view and title and
 * hands them to the activity's fields. The list uses the generic itemsRecyclerView id, as the city
 * and province pickers do. unbind has no listeners to detach; it clears target and then the four
 * fields.
 */
package ir.teltabex.app.application.ui.choosegrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

/**
 * ButterKnife binding for ChooseGradeDialogActivity: binds the dialog's list views.
 * unbind() clears the fields and listeners; a second call throws.
 */
public class ChooseGradeDialogActivity_ViewBinding implements Unbinder {
    private ChooseGradeDialogActivity target;

    @UiThread
    public ChooseGradeDialogActivity_ViewBinding(ChooseGradeDialogActivity target) {
        // Binding against the decor view requires setContentView to have run, or the lookups below
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseGradeDialogActivity_ViewBinding(ChooseGradeDialogActivity target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // Looked up under itemsRecyclerView, not a grade-specific id, and checked to be a
        // RecyclerView.
        target.gradesRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemsRecyclerView, "field 'gradesRecyclerView'", RecyclerView.class);
        // A plain View, so no type is enforced for the empty-state view.
        target.emptyTextView = Utils.findRequiredView(source, R.id.emptyTextView, "field 'emptyTextView'");
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseGradeDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once null, any later unbind call fails the check above.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.gradesRecyclerView = null;
        target.emptyTextView = null;
        target.titleTextView = null;
    }
}
