/*
 * Runs a three-page introduction that the user walks from the highest page index down to 0, then
 * hands off to sign-in. While the user scrolls, the pager background and, on Lollipop and later,
 * the status bar fade between per-page colors. onPageSelected keeps page current, and page drives
 * both the button label and what a tap on it does. At page 0 the first-run flag is cleared and
 * AuthenticatorActivity starts for a result. Every result ends this screen, and RESULT_OK is
 * passed back only when the login request returns OK.
 */
package ir.teltabex.app.application.ui.useronboarding;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.storage.preferences.SharedPrefsHelper;

public class UserOnboardingActivity extends BaseActivity {
    /**
     * Request code that identifies the authenticator result in onActivityResult.
     */
    private static final int LOGGED_IN = 1;

    @BindView(R.id.container)
    ViewPager viewPager;
    @BindView(R.id.nextButton)
    Button nextButton;

    private SharedPrefsHelper sharedPrefsHelper;
    private int[] colorList;

    /**
     * Index of the selected page, written only by onPageSelected.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_onboarding);

        ButterKnife.bind(this);

        sharedPrefsHelper = new SharedPrefsHelper(this);

        int color3 = ContextCompat.getColor(this, R.color.onboardingColor3);
        int color2 = ContextCompat.getColor(this, R.color.onboardingColor2);
        int color1 = ContextCompat.getColor(this, R.color.onboardingColor1);
        // Indexed by pager position, so position 0 uses color 3, the same order
        // UserOnboardingFragment uses for its pages.
        colorList = new int[]{color3, color2, color1};

        UserOnboardingPagerAdapter sectionsPagerAdapter = new UserOnboardingPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(sectionsPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                // The last page, 2, has no page after it, so it blends with its own color.
                // Example: at position 1 with offset 0.5, the color is halfway between color2 and
                // color1.
                int position2 = position != 2 ? position + 1 : position;
                int colorUpdate = (int) argbEvaluator.evaluate(positionOffset, colorList[position], colorList[position2]);
                viewPager.setBackgroundColor(colorUpdate);
                // Window.setStatusBarColor exists only from API 21.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(colorUpdate);
                }
            }

            @Override
            public void onPageSelected(int position) {
                page = position;
                updateButtonText(page);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Pages are shown in reverse order, so start at the last one
        viewPager.setCurrentItem(sectionsPagerAdapter.getCount());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity finishes for every result. It sets RESULT_OK for its caller only when the
        // LOGGED_IN request comes back OK.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case LOGGED_IN:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        else
            finish();
    }

    @OnClick(R.id.nextButton)
    public void onNextButtonClick(View view) {
        // A tap moves one page toward index 0. On page 0 it records that the first run is done and
        // then opens the authenticator.
        if (page > 0)
            viewPager.setCurrentItem(page - 1, true);
        else {
            sharedPrefsHelper.setFirstTime(false);
            AuthenticatorActivity.startForResult(this, LOGGED_IN);
        }
    }

    /**
     * Any page above 0 shows the "next" label, and page 0 shows the login label.
     */
    private void updateButtonText(int page) {
        if (page > 0)
            nextButton.setText(getString(R.string.next));
        else nextButton.setText(getString(R.string.login));
    }
}
