/*
 * Drives the profile screen: a collapsing header with the user's name and avatar above a
 * three-page tabbed pager, plus a FAB that opens the edit screen. onCreate builds the pager, then
 * creates the presenter and asks it for the user. The presenter answers first through
 * showCachedUser, which sets up the tabs, and later through showUser or one of the showError
 * overloads. Refreshing, and returning from a successful edit, both repeat the same getUserData
 * call.
 */
package ir.teltabex.app.application.ui.profile;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;
import ir.teltabex.app.application.ui.editprofile.EditProfileActivity;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.view.AvatarView;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

public class ProfileActivity extends BaseActivity implements ProfileContract.View, AndroidUtil.Notifier,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for EditProfileActivity; onActivityResult matches it to know the result came
     * from the FAB's edit screen.
     */
    private static final int EDIT_PROFILE = 0;

    @BindView(R.id.useravatarView) AvatarView userAvatarView;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.collapsingToolbarLayout) CollapsingToolbarLayout collapsingToolbarLayout;

    private ProfileContract.Presenter presenter;
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        // The pager and adapter must exist before the presenter runs, because getUserData calls
        // showCachedUser right away, and that method reads viewPagerAdapter for tab icons.
        initViewPager();

        presenter = new ProfilePresenter(this, this);
        presenter.getUserData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful edit the profile is reloaded, and RESULT_OK is passed on so whoever
        // started this activity also learns the profile changed.
        if (resultCode == RESULT_OK && (requestCode == EDIT_PROFILE)) {
            presenter.getUserData();
            setResult(RESULT_OK);
        }
    }

    @Override
    protected Toolbar initToolbar(String title) {
        // Sets the title on the collapsing layout too, since that layout draws the title over the
        // header.
        collapsingToolbarLayout.setTitle(title);
        return super.initToolbar(title);
    }

    @Override
    public void onRefresh() {
        // Reloads the user, which redraws the detail page through showUser, and asks the history
        // and wish list pages to refresh themselves.
        presenter.getUserData();
        viewPagerAdapter.refresh();
    }

    /**
     * Draws the header from the returned user and builds the tabs; it runs on every getUserData
     * call, including refreshes and returns from editing.
     */
    @Override
    public void showCachedUser(User user) {
        initToolbar(String.format("%s %s", user.getFirstName(), user.getLastName()));
        userAvatarView.setUser(user);

        // setupWithViewPager builds one tab per adapter page, so the font and icons below must be
        // applied after it.
        tabLayout.setupWithViewPager(viewPager);

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile.ttf");
        // The tab strip is taken to be the TabLayout's first child, with each tab a ViewGroup
        // holding its TextView; the asset font is set on those TextViews directly.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int j = 0; j < tabStrip.getChildCount(); j++) {
            ViewGroup tabViewGroup = (ViewGroup) tabStrip.getChildAt(j);
            for (int i = 0; i < tabViewGroup.getChildCount(); i++) {
                View tabViewChild = tabViewGroup.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(face);
                }
            }
        }

        for (int i = 0; i < tabLayout.getTabCount(); ++i)
            tabLayout.getTabAt(i).setIcon(viewPagerAdapter.getIcon(i));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the last page (index 2 of three, the user detail page) shows the FAB that
                // opens the edit screen.
                if (position == tabLayout.getTabCount() - 1)
                    AndroidUtil.showFab(ProfileActivity.this, fab);
                else
                    AndroidUtil.hideFab(ProfileActivity.this, fab);

                // The selected tab's icon is fully opaque (255) and the others are dimmed to 150,
                // about 59% opacity.
                for (int i = 0; i< tabLayout.getTabCount(); ++i) {
                    if (i != position)
                        tabLayout.getTabAt(i).getIcon().setAlpha(150);
                    else
                        tabLayout.getTabAt(i).getIcon().setAlpha(255);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the last page. The listener is already registered, so this jump from page 0
        // fires onPageSelected, which shows the FAB and sets the icon alphas.
        viewPager.setCurrentItem(viewPagerAdapter.getCount() - 1);
        // A limit of 3 is more than the two neighbours a middle page needs, so none of the three
        // fragments is torn down while swiping.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void showUser(User user) {
        initToolbar(String.format("%s %s", user.getFirstName(), user.getLastName()));
        userAvatarView.setUser(user);
        // Also asks the user detail page to reload and redraw from the account helper.
        viewPagerAdapter.setUser();

    }

    @Override
    public void showError() {
        AndroidUtil.showSnack(viewPager, getString(R.string.failure), null, null);
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        // AndroidUtil joins the API errors into one message before it is shown.
        AndroidUtil.showSnack(viewPager, AndroidUtil.appendErrorMessages(this, apiErrors), null, null);
    }

    @Override
    public void showError(String message) {
        AndroidUtil.showSnack(viewPager, message, null, null);
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable's message is not shown; the generic failure text is used instead.
        AndroidUtil.showSnack(viewPager, getString(R.string.failure), null, null);
    }

    private void initViewPager() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(viewPagerAdapter);

        // The same asset font is loaded here and in showCachedUser, so the titles and tabs match.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile.ttf");
        collapsingToolbarLayout.setCollapsedTitleTypeface(face);
        collapsingToolbarLayout.setExpandedTitleTypeface(face);

    }

    @OnClick(R.id.fab)
    void onFabClicked() {
        Intent intent = new Intent(this, EditProfileActivity.class);
        startActivityForResult(intent, EDIT_PROFILE);
    }
}
