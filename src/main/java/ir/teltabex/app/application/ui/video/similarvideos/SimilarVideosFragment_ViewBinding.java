package ir.teltabex.app.application.ui.video.similarvideos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

/**
 * Assigns the fragment's bound fields from the inflated view. A missing id, or a view of the wrong
 * type, throws at bind time.
 */
public class SimilarVideosFragment_ViewBinding implements Unbinder {
  private SimilarVideosFragment target;

  @UiThread
  public SimilarVideosFragment_ViewBinding(SimilarVideosFragment target, View source) {
    this.target = target;

    target.relatedVideosRecyclerView = Utils.findRequiredViewAsType(source, R.id.relatedVideosRecyclerView, "field 'relatedVideosRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'emptyTextView'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SimilarVideosFragment target = this.target;
    // Unbinding works only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before nulling the fields, so any repeat call fails on the check
    // above.
    this.target = null;

    target.relatedVideosRecyclerView = null;
    target.emptyView = null;
    target.emptyTextView = null;
    target.progressBar = null;
  }
}
