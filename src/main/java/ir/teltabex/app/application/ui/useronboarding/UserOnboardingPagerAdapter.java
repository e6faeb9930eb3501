/*
 * Gives the onboarding ViewPager three pages, each created by UserOnboardingFragment.newInstance
 * with its own position.
 */
package ir.teltabex.app.application.ui.useronboarding;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class UserOnboardingPagerAdapter extends FragmentPagerAdapter {

    UserOnboardingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return UserOnboardingFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // This count must match the three cases in UserOnboardingFragment and the three entries of
        // colorList.
        return 3;
    }
}
