/*
 * Robolectric test of the contact us screen's four buttons. install registers a fake activity with
 * an intent filter for an action and scheme in the shadow package manager, so mail and map intents
 * resolve as they would with such apps installed. The test then signs in, opens the screen from
 * home's menu and clicks each button. The intents sent out are read back in order from
 * host.external and checked by data, action and subject.
 */
package ir.teltabex.app.application.ui.contactus;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.shadows.ShadowPackageManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.home.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contact us: phones dial, email writes with the feedback subject, the map opens the location.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {
    @Rule
    public final AppHost host = new AppHost();

    /** Installs an app that handles the action on the scheme, as a phone has a mail and a map app. */
    private void install(String action, String scheme) {
        ShadowPackageManager packageManager = shadowOf(host.app.getPackageManager());
        // The component is named after the scheme, so the mailto and geo installs do not collide.
        ComponentName component = new ComponentName("other.app", "other.app." + scheme);
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // The DEFAULT category is needed for the filter to match implicit intents started as
        // activities.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void buttonsReachOut() throws Exception {
        install(Intent.ACTION_SENDTO, "mailto");
        install(Intent.ACTION_VIEW, "geo");
        host.signIn("9120000001", "secret1");
        host.waitFor(HomeActivity.class);
        host.menu(R.id.actionContactUs);
        host.waitFor(ContactUsActivity.class);
        host.click(R.id.driqPhoneButton);
        host.click(R.id.driqTechnicalPhoneButton);
        host.click(R.id.driqEmailButton);
        host.click(R.id.driqMap);
        // Each click sends one intent, in click order; the first two carry different tel numbers.
        assertEquals(4, host.external.size());
        assertEquals("tel:02100000000", host.external.get(0).getDataString());
        assertEquals(Intent.ACTION_DIAL, host.external.get(1).getAction());
        assertEquals("tel:02100000001", host.external.get(1).getDataString());
        assertEquals("mailto:info@company.example", host.external.get(2).getDataString());
        assertEquals(host.app.getString(R.string.feedbackSubject), host.external.get(2).getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the map intent's action and scheme are checked.
        assertEquals(Intent.ACTION_VIEW, host.external.get(3).getAction());
        assertEquals("geo", host.external.get(3).getData().getScheme());
    }
}
