/*
 * Entry screen that decides where the user goes and then closes itself. Registration, grade and
 * first-run state choose between deep-link handling, grade choice, onboarding or login. Results
 * from those screens come back through onActivityResult and lead to Home or to finishing. Deep
 * links to a video are checked through the presenter, whose View callbacks each start the next
 * screen and finish. An update check runs alongside the routing and can start ForceUpdateActivity.
 */
package ir.teltabex.app.application.ui.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.Toast;

import ir.teltabex.app.BuildConfig;
import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;
import ir.teltabex.app.application.Constants;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.application.ui.choosegrade.ChooseGradeDialogActivity;
import ir.teltabex.app.application.ui.home.HomeActivity;
import ir.teltabex.app.application.ui.promotion.PromotionResultActivity;
import ir.teltabex.app.application.ui.updatechecker.ForceUpdateActivity;
import ir.teltabex.app.application.ui.useronboarding.UserOnboardingActivity;
import ir.teltabex.app.application.ui.video.VideoActivity;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.storage.preferences.SharedPrefsHelper;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

public class LauncherActivity extends BaseActivity implements LauncherContract.View {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     */
    private static final int SELECT_GRADE = 0;
    private static final int FORCE_UPDATE = 1;
    private static final int LOGGED_IN = 1;
    private LauncherContract.Presenter presenter;
    private SharedPrefsHelper sharedPrefsHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPrefsHelper = new SharedPrefsHelper(this);
        presenter = new LauncherPresenter(this, this);

        // Routing is decided first. The update check then runs and, if the presenter reports an
        // update is needed, starts ForceUpdateActivity as well.
        chooseWhichActivityToStart();
        presenter.checkForUpdate();
    }

    private void chooseWhichActivityToStart() {
        // A registered user with a grade goes to deep-link handling, and one without a grade goes
        // to grade choice. An unregistered user sees onboarding on first run and login otherwise.
        if (presenter.isUserRegistered()) {
            if (presenter.isUserGradeSet())
                getIntentData();
            else
                startActivityForResult(new Intent(this, ChooseGradeDialogActivity.class), SELECT_GRADE);
        } else if (sharedPrefsHelper.isFirstTime())
            startActivityForResult(new Intent(this, UserOnboardingActivity.class), LOGGED_IN);
        else
            AuthenticatorActivity.startForResult(this, LOGGED_IN);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including backing out of grade choice or login,
        // finishes the launcher.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_GRADE:
                    // The grade arrives as a Parcelable under Constants.KEY_GRADE. Home starts
                    // only after the presenter reports the save through showGradeSetSuccessfully.
                    presenter.setGrade(data.getExtras().getParcelable(Constants.KEY_GRADE));
                    break;
                case LOGGED_IN:
                    HomeActivity.start(this);
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        } else
            finish();
    }

    @Override
    public void showForceUpdate() {
        startActivityForResult(new Intent(this, ForceUpdateActivity.class), FORCE_UPDATE);
    }


    @Override
    public void showGradeSetSuccessfully() {
        HomeActivity.start(this);
        finish();
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        Toast.makeText(this, AndroidUtil.appendErrorMessages(this, apiErrors), Toast.LENGTH_SHORT).show();
        // The Handler uses this thread's looper, and the activity finishes 500 ms after the toast
        // is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void showError(Throwable error) {
        // Any Throwable gets the generic connectionFailed text, unlike the list overload, which
        // shows the server's messages.
        Toast.makeText(this, getString(R.string.connectionFailed), Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void videoExists(String videoId) {
        VideoActivity.start(this, videoId, null);
        finish();
    }

    @Override
    public void showVideoDoesNotExistError() {
        HomeActivity.start(this, getString(R.string.invalidVideo));
        finish();
    }

    @Override
    public void showCheckVideoExistenceError(Throwable error) {
        // A failed check goes Home without the invalidVideo message, unlike a video reported as
        // missing.
        HomeActivity.start(this);
        finish();
    }

    /**
     * Only the first two path segments matter. For example, segments [SEGMENT_WATCH, id] start a
     * video check and [SEGMENT_PROMOTION, code] open the promotion result. A single segment, an
     * unknown first segment, or no data URI at all goes straight to Home.
     */
    private void getIntentData() {
        Uri data = getIntent().getData();
        if (data != null && !data.getPathSegments().isEmpty()) {
            String path = data.getPathSegments().get(0);
            if (path.equalsIgnoreCase(BuildConfig.SEGMENT_WATCH) && data.getPathSegments().size() > 1) {
                // The id is normalised by Validator.trimUUID before the validity check. An invalid
                // id goes Home with invalidVideo and never reaches the presenter.
                String videoId = Validator.trimUUID(data.getPathSegments().get(1));
                if (Validator.isVideoIdValid(videoId))
                    presenter.isVideoExist(videoId);
                else {
                    HomeActivity.start(this, getString(R.string.invalidVideo));
                    finish();
                }
            } else if (path.equalsIgnoreCase(BuildConfig.SEGMENT_PROMOTION) && data.getPathSegments().size() > 1) {
                PromotionResultActivity.start(this, data.getPathSegments().get(1));
                finish();
            } else {
                HomeActivity.start(this);
                finish();
            }
        } else {
            HomeActivity.start(this);
            finish();
        }
    }
}
