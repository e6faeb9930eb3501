/*
 * Binds and releases the one button field of the festival header row holder: the constructor finds
 * userGradeButton in the row view and stores it on the holder, and unbind clears it again. unbind
 * may run only once; a second call throws IllegalStateException because target is already null.
 */
package ir.teltabex.app.application.ui.festival;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class FestivalResultRecyclerViewAdapter$FestivalInfoViewHolder_ViewBinding implements Unbinder {
  private FestivalResultRecyclerViewAdapter.FestivalInfoViewHolder target;

  @UiThread
  public FestivalResultRecyclerViewAdapter$FestivalInfoViewHolder_ViewBinding(FestivalResultRecyclerViewAdapter.FestivalInfoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is not in the row layout, naming the quoted field in its
    // message.
    target.userGradeButton = Utils.findRequiredView(source, R.id.userGradeButton, "field 'userGradeButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FestivalResultRecyclerViewAdapter.FestivalInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userGradeButton = null;
  }
}
