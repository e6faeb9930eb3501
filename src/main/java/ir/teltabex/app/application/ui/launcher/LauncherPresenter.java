/*
 * Backs the launch screen with account, update and video checks. The yes-or-no account questions
 * are answered at once from AccountHelper. Grade saving, the update check and the video existence
 * check report through listeners, and each listener maps its outcome to a single View call. The
 * view is held for the presenter's lifetime, so every callback reaches the activity that created
 * it.
 */
package ir.teltabex.app.application.ui.launcher;

import android.content.Context;

import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.UpdateHandler;
import ir.teltabex.app.business.VideoRepository;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

class LauncherPresenter implements LauncherContract.Presenter {
    private AccountHelper accountHelper;
    private UpdateHandler updateHandler;
    private VideoRepository videoRepository;
    private LauncherContract.View view;

    LauncherPresenter(LauncherContract.View view, Context context) {
        this.view = view;
        accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
        updateHandler = new UpdateHandler(context);
        // The Video cache from BaseApplication, keyed by String, backs the repository used for
        // deep-link checks.
        CacheHelper<Video, String> cacheHelper = BaseApplication.getCacheHelperInstant(context, Video.class);
        videoRepository = new VideoRepository(context, cacheHelper);
    }

    @Override
    public boolean isUserRegistered() {
        return accountHelper.isUserRegistered();
    }

    @Override
    public boolean isUserGradeSet() {
        // Read from the stored profile. A profile without a grade sends the activity to grade
        // choice.
        return accountHelper.getUserProfile(null).getGrade() != null;
    }

    @Override
    public void setGrade(Grade grade) {
        // Only onGradeSet leads to Home. Both error paths reach showError, which shows a toast and
        // finishes the activity.
        accountHelper.setGrade(grade, new AccountHelper.SetGradeListener() {
            @Override
            public void onGradeSet() {
                view.showGradeSetSuccessfully();
            }

            @Override
            public void onApiErrors(ArrayList<ApiError> apiErrors) {
                view.showError(apiErrors);
            }

            @Override
            public void onError(Throwable error) {
                view.showError(error);
            }
        });
    }

    @Override
    public void checkForUpdate() {
        updateHandler.checkForUpdate(new UpdateHandler.OnUpdateCheckListener() {
            @Override
            public void onUpdateChecked(boolean shouldUpdate) {
                // A false result does nothing, so the launch flow continues. A failed check goes
                // to showError(Throwable), which closes the launcher.
                if (shouldUpdate)
                    view.showForceUpdate();
            }

            @Override
            public void onError(Throwable error) {
                view.showError(error);
            }
        });
    }

    @Override
    public void isVideoExist(final String videoId) {
        videoRepository.isVideoExist(videoId, new RetrofitHelper.ApiListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // A true result opens the video. False and an API error both count as missing, and
                // any other failure takes the check-error path.
                if (result)
                    view.videoExists(videoId);
                else
                    view.showVideoDoesNotExistError();
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
                view.showVideoDoesNotExistError();
            }

            @Override
            public void onError(Throwable error) {
                view.showCheckVideoExistenceError(error);
            }
        });
    }
}
