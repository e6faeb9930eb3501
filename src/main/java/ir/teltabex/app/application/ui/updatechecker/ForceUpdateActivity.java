/*
 * Shows a full-width, title-less screen where the user can only update the app or quit. The update
 * button opens this app's details page in the store app named by COM_FARSITEL_BAZAAR if that
 * package is installed. Otherwise it opens UPDATE_URL in a browser. Stopping the screen, pressing
 * back and the close button all lead to terminateTheApp, so the user cannot go on using the app
 * from here.
 */
package ir.teltabex.app.application.ui.updatechecker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;
import ir.teltabex.app.application.util.AndroidUtil;

public class ForceUpdateActivity extends BaseActivity {
    private static final String UPDATE_URL = "https://www.learning-videos.example/layout/downloadlastandroidapp";
    public static final String COM_FARSITEL_BAZAAR = "com.farsitel.bazaar";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the request
        // fails.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_force_update);
        ButterKnife.bind(this);
        // Called after the content is set, so the window fills the screen width but is only as
        // tall as its layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop also runs when the update button hands off to the store or the browser, so the
        // app closes once either one is in the foreground.
        terminateTheApp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        terminateTheApp();
    }

    @OnClick(R.id.updateButton)
    public void onUpdateButtonClicked() {
        if (isCafeBazaarInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("bazaar://details?id=" + getPackageName()));
            // Limiting the intent to that package stops the system from offering any other app for
            // the URI.
            intent.setPackage(COM_FARSITEL_BAZAAR);
            startActivity(intent);
        } else {
            AndroidUtil.openBrowser(this, UPDATE_URL);
        }
    }

    @OnClick(R.id.closeTheAppButton)
    public void onCloseTheAppButtonClicked() {
        terminateTheApp();
    }

    /**
     * The package counts as installed when PackageManager returns its info; NameNotFoundException
     * means it is absent.
     */
    private boolean isCafeBazaarInstalled() {
        final PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(COM_FARSITEL_BAZAAR, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void terminateTheApp() {
        // Finishes this activity and every activity below it in the task that shares its affinity.
        ActivityCompat.finishAffinity(this);
    }
}
