/*
 * Connects CategoryView's annotated fields to the views with matching ids in a source view, and
 * routes clicks on the header button to onCategoryButtonClicked. The constructor fills the fields
 * and keeps the button, so unbind can later detach its listener and clear each field. unbind works
 * once and throws on a second call.
 */
package ir.teltabex.app.application.view.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import ir.teltabex.app.R;

public class CategoryView_ViewBinding implements Unbinder {
  private CategoryView target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View view2131624279;

  @UiThread
  public CategoryView_ViewBinding(CategoryView target) {
    // Uses the view itself as the hierarchy in which its child views are looked up.
    this(target, target);
  }

  @UiThread
  public CategoryView_ViewBinding(final CategoryView target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception quoting the description string if the id is absent, or,
    // for typed lookups, if the view is of another class.
    target.categoryTitleTextView = Utils.findRequiredViewAsType(source, R.id.categoryTitleTextView, "field 'categoryTitleTextView'", TextView.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.arrowImageView, "field 'arrowImageView'", ImageView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.categoryButton, "field 'categoryButton' and method 'onCategoryButtonClicked'");
    target.categoryButton = view;
    view2131624279 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.categoryTitleTextView = null;
    target.arrowImageView = null;
    target.flexboxLayout = null;
    target.categoryButton = null;

    view2131624279.setOnClickListener(null);
    view2131624279 = null;
  }
}
