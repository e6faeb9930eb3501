/*
 * Checks where a start leads, each case driven by AppHost's launch, sign-in and fake server. A
 * first run shows onboarding and then the phone screen; a later run without an account shows the
 * phone screen straight away. An account with a grade goes home, and one without a grade picks one
 * first. Video and promotion links open their screens, while bad links go home with a message. A
 * newer server version forces an update, and a server lost during grade choice ends with a toast
 * and closes the app's screens.
 */
package ir.teltabex.app.application.ui.launcher;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.application.ui.authenticator.phonenumber.PhoneNumberFragment;
import ir.teltabex.app.application.ui.choosegrade.ChooseGradeDialogActivity;
import ir.teltabex.app.application.ui.home.HomeActivity;
import ir.teltabex.app.application.ui.promotion.PromotionResultActivity;
import ir.teltabex.app.application.ui.updatechecker.ForceUpdateActivity;
import ir.teltabex.app.application.ui.useronboarding.UserOnboardingActivity;
import ir.teltabex.app.application.ui.video.VideoActivity;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.storage.preferences.SharedPrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start's routing: onboarding, sign-in, grade choice, links, the update check and a missing server.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * A watch link whose id the server knows; another test swaps its last digits for an id it does
     * not know.
     */
    private static final String VIDEO_LINK = "https://videoapp.example/watch/5e0f6a01-7c2d-4b1a-9e01-000000000001";
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void firstRunShowsOnboardingThenThePhoneScreen() {
        host.launch(null);
        host.waitFor(UserOnboardingActivity.class);
        host.click(R.id.nextButton);
        host.click(R.id.nextButton);
        // After two taps onboarding is still showing; only the third leads to the phone screen.
        assertFalse(host.isRunning(AuthenticatorActivity.class));
        host.click(R.id.nextButton);
        assertPhoneScreen();
    }

    @Test
    public void laterRunWithoutAccountShowsThePhoneScreen() {
        // Marking the first run done skips onboarding.
        new SharedPrefsHelper(host.app).setFirstTime(false);
        host.launch(null);
        assertPhoneScreen();
    }

    @Test
    public void accountWithGradeOpensHome() throws Exception {
        host.signIn("9120000001", "secret1");
        host.waitFor(HomeActivity.class);
        // Once it has routed, the launcher must have finished itself.
        assertFalse(host.isRunning(LauncherActivity.class));
    }

    @Test
    public void accountWithoutGradeChoosesOneThenOpensHome() throws Exception {
        host.signIn("9120000002", "secret2");
        final RecyclerView grades = host.waitFor(ChooseGradeDialogActivity.class).findViewById(R.id.itemsRecyclerView);
        // Waiting for more than one child ensures the second grade row exists before it is tapped.
        host.waitFor(() -> grades.getChildCount() > 1);
        grades.getChildAt(1).performClick();
        host.waitFor(HomeActivity.class);
        // Tapping the second row stores grade id 2 in the account's profile.
        assertEquals(2L, (long) new AccountHelper(host.app, null).getUserProfile(null).getGrade().getId());
    }

    @Test
    public void videoLinkOpensTheVideo() throws Exception {
        host.signIn("9120000001", "secret1");
        host.launch(VIDEO_LINK);
        host.waitFor(VideoActivity.class);
    }

    @Test
    public void unknownOrMalformedVideoLinkOpensHomeWithAMessage() throws Exception {
        host.signIn("9120000001", "secret1");
        String invalid = host.app.getString(R.string.invalidVideo);
        // Two bad links: a well-formed one whose id is unknown to the server, and one on another
        // host whose path is not an id.
        for (String link : new String[]{VIDEO_LINK.replace("000000000001", "000000000099"),
                "https://www.videoapp-ir.example/watch/not-a-video"}) {
            host.launch(link);
            // Each bad link lands on home with the invalidVideo snackbar; back closes home before
            // the next link.
            host.waitFor(() -> host.top() instanceof HomeActivity && invalid.equals(host.snackText()));
            host.back();
        }
    }

    @Test
    public void promotionLinkShowsThatPromotion() throws Exception {
        host.signIn("9120000001", "secret1");
        // The promotion is named by the last path segment; launch returns the activity it opened.
        PromotionResultActivity promotion = (PromotionResultActivity) host.launch("http://videoapp.example/promotion/جمع");
        final Toolbar toolbar = promotion.findViewById(R.id.toolbar);
        final RecyclerView videos = promotion.findViewById(R.id.videosRecyclerView);
        // The toolbar takes the promotion's title and the list gets its videos.
        host.waitFor(() -> "آموزش جمع و تفریق".contentEquals(toolbar.getTitle()) && videos.getAdapter() != null
                && videos.getAdapter().getItemCount() > 0);
    }

    @Test
    public void newerVersionOnTheServerForcesAnUpdate() throws Exception {
        // The server advertises version 1104, which the test treats as newer than the app's.
        host.server.publishAndroidAppVersion(1104);
        host.signIn("9120000001", "secret1");
        host.waitFor(ForceUpdateActivity.class);
        host.click(R.id.updateButton);
        // The latest external intent is the store page, opened as a web link.
        Intent store = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https", store.getData().getScheme());
        // Closing ends the update screen, so the app cannot be used without updating.
        host.click(R.id.closeTheAppButton);
        assertFalse(host.isRunning(ForceUpdateActivity.class));
    }

    @Test
    public void lostServerShowsConnectionFailedAndClosesTheLauncher() throws Exception {
        // The second account has no grade, so the grade chooser opens and its request depends on
        // the server.
        host.signIn("9120000002", "secret2");
        final RecyclerView grades = host.waitFor(ChooseGradeDialogActivity.class).findViewById(R.id.itemsRecyclerView);
        host.waitFor(() -> grades.getChildCount() > 0);
        // The server goes away before a grade is tapped, so saving the choice fails.
        host.server.stop();
        grades.getChildAt(0).performClick();
        host.waitFor(() -> host.app.getString(R.string.connectionFailed).equals(ShadowToast.getTextOfLatestToast()));
        // Half a second after the connectionFailed toast, neither the launcher nor home may be
        // running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        host.pump();
        assertFalse(host.isRunning(LauncherActivity.class));
        assertFalse(host.isRunning(HomeActivity.class));
    }

    /**
     * The authenticator's fragment holder must hold the phone number fragment; the failure message
     * names whatever fragment was found.
     */
    private void assertPhoneScreen() {
        FragmentActivity authenticator = host.waitFor(AuthenticatorActivity.class);
        Fragment shown = authenticator.getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
        assertTrue(String.valueOf(shown), shown instanceof PhoneNumberFragment);
    }
}
