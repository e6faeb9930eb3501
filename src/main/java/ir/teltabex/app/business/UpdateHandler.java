/*
 * Decides whether a newer app build exists by comparing a latest version code with the installed
 * versionCode. checkForUpdate asks the backend for that code. On success it stores the value
 * through SharedPrefsHelper and then compares it. On an API error or a failed request it compares
 * the previously stored value instead, so the last known answer is reused. Each of the three
 * callbacks ends in checkWithCurrentVersion, which calls either onUpdateChecked or onError.
 */
package ir.teltabex.app.business;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.api.LatestVersionApi;
import ir.teltabex.app.business.storage.preferences.SharedPrefsHelper;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;

/**
 * This class is responsible for checking whether a newer app version
 * is available, comparing the latest version reported by the backend
 * (or the last one stored) with the installed version.
 *
 */
public class UpdateHandler {

    private Context context;

    private RetrofitHelper retrofitHelper;
    private LatestVersionApi api;
    private PackageManager packageManager;
    private SharedPrefsHelper sharedPrefsHelper;

    public UpdateHandler(Context context) {
        this.context = context;
        retrofitHelper = new RetrofitHelper();
        api = retrofitHelper.getService(LatestVersionApi.class);
        packageManager = context.getPackageManager();
        sharedPrefsHelper = new SharedPrefsHelper(context);
    }

    public void checkForUpdate(final OnUpdateCheckListener listener) {
        Observable<Response<Integer>> responseObservable = api.getAndroidLatestVersion();
        retrofitHelper.requestApi(responseObservable, new RetrofitHelper.ApiListener<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // The value is stored before comparing so that later failed checks can fall back
                // to it.
                sharedPrefsHelper.setLatestCheckedVersionCode(result);
                checkWithCurrentVersion(result, listener);
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiError) {
                checkWithCurrentVersion(getLastLatestVersion(), listener);
            }

            @Override
            public void onError(Throwable onError) {
                checkWithCurrentVersion(getLastLatestVersion(), listener);
            }

            // The comparison is strict: with a latest code of 12 and an installed code of 10 the
            // listener gets true, while 10 against 10 gives false. The listener parameter is the
            // same object that was passed to checkForUpdate.
            private void checkWithCurrentVersion(int latestVersionCode, OnUpdateCheckListener listener) {
                boolean updateAvailable = false;
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    int currentVersionCode = packageInfo.versionCode;
                    updateAvailable = latestVersionCode > currentVersionCode;
                    listener.onUpdateChecked(updateAvailable);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    listener.onError(e);
                }
            }

            private int getLastLatestVersion() {
                return sharedPrefsHelper.getLatestCheckedVersionCode();
            }
        });
    }

    public interface OnUpdateCheckListener {
        void onUpdateChecked(boolean newVersionAvailable);

        void onError(Throwable onError);
    }
}
