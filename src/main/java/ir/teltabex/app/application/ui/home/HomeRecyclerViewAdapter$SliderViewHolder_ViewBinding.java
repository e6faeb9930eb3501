/*
 * Connects a slider row's holder to its layout: the constructor finds the view with id
 * sliderViewPager and stores it, cast to ViewPager, in the holder's field, and unbind clears that
 * field and the holder reference.
 */
package ir.teltabex.app.application.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.teltabex.app.R;

public class HomeRecyclerViewAdapter$SliderViewHolder_ViewBinding implements Unbinder {
  private HomeRecyclerViewAdapter.SliderViewHolder target;

  @UiThread
  public HomeRecyclerViewAdapter$SliderViewHolder_ViewBinding(
      HomeRecyclerViewAdapter.SliderViewHolder target, View source) {
    this.target = target;

    target.sliderViewPager = Utils.findRequiredViewAsType(source, R.id.sliderViewPager, "field 'sliderViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerViewAdapter.SliderViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderViewPager = null;
  }
}
