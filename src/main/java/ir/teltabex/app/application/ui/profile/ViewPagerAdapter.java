/*
 * Supplies the profile screen's three pages and their tab icons. Pages are stored in a fixed
 * order: history at 0, wish list at 1 and user detail at 2. setUser and refresh reach them by
 * those positions with casts, so reordering the list means updating both methods. instantiateItem
 * swaps each stored fragment for the one the base adapter actually attached, so later calls go to
 * the live page.
 */
package ir.teltabex.app.application.ui.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.profile.detail.UserDetailFragment;
import ir.teltabex.app.application.ui.profile.history.VideosHistoryFragment;
import ir.teltabex.app.application.ui.profile.wishlist.WishListFragment;

import java.util.ArrayList;

class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The index in this list is the page position; getCount returns its size, 3.
     */
    private ArrayList<PageProperty> pageProperties = new ArrayList<>();

    /**
     * Holds one page's fragment, tab icon and title; instantiateItem overwrites the fragment
     * field.
     */
    private class PageProperty {
        private Fragment fragment;
        private Drawable drawable;
        private String title;

        PageProperty(Fragment f, Drawable d, String t) {
            fragment = f;
            drawable = d;
            title = t;
        }

        Fragment getFragment() {
            return fragment;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Each fragment is created once here. After a recreation the pager shows the fragments the
     * FragmentManager restored instead, so instantiateItem keeps those for setUser and refresh.
     */
    ViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        PageProperty history = new PageProperty(new VideosHistoryFragment(),
                ContextCompat.getDrawable(context, R.drawable.ic_profile_history),
                context.getString(R.string.profileHistory));
        pageProperties.add(history);

        PageProperty wihList = new PageProperty(new WishListFragment(),
                ContextCompat.getDrawable(context, R.drawable.ic_profile_wish_list),
                context.getString(R.string.profileWishList));
        pageProperties.add(wihList);

        PageProperty userDetail = new PageProperty(new UserDetailFragment(),
                ContextCompat.getDrawable(context, R.drawable.ic_profile_user_detail),
                context.getString(R.string.profileUserDetail));
        pageProperties.add(userDetail);
    }

    @Override
    public Fragment getItem(int position) {
        // The base adapter calls this only when it finds no fragment for the position in the
        // FragmentManager, so the constructor's instance is used only when the page is first
        // created.
        return pageProperties.get(position).getFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Whatever the base adapter returns, whether restored or new, replaces the stored
        // fragment, so setUser and refresh act on the fragment that is shown.
        pageProperties.get(position).fragment = (Fragment) super.instantiateItem(container, position);
        return pageProperties.get(position).fragment;
    }

    @Override
    public int getCount() {
        return pageProperties.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    Drawable getIcon(int position) {
        return pageProperties.get(position).getDrawable();
    }

    /**
     * Position 2 must hold a UserDetailFragment, or the cast throws ClassCastException.
     */
    void setUser() {
        ((UserDetailFragment) pageProperties.get(2).getFragment()).setUser();
    }

    /**
     * Positions 0 and 1 must hold the history and wish list fragments, in that order, or the casts
     * throw.
     */
    void refresh() {
        ((VideosHistoryFragment) pageProperties.get(0).getFragment()).refresh();
        ((WishListFragment) pageProperties.get(1).getFragment()).refresh();
    }
}
