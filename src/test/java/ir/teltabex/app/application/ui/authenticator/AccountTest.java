/*
 * Robolectric tests of the stored device account, run under the AppHost rule. Each test signs in,
 * reads the account of type TYPE from AccountManager and moves its expiration time close to now.
 * It then pulls to refresh on home, so the app must renew the token. Results are read back from
 * the account's user data, the swipe indicator and the snackbar. For a refused renewal, the test
 * follows the app into the authenticator and back to home. The last test checks the authenticator
 * service's registration and the intent that addAccount returns.
 */
package ir.teltabex.app.application.ui.authenticator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;
import ir.teltabex.app.application.service.AccountAuthenticatorService;
import ir.teltabex.app.application.ui.home.HomeActivity;
import ir.teltabex.app.business.accounting.AccountAuthenticator;
import ir.teltabex.app.business.accounting.AccountHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device account: token refresh for a screen's many requests, a refused refresh, and the
 * account type's authenticator registered with the system.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Account type used for every account lookup here and expected as the accountType attribute of
     * the authenticator metadata.
     */
    private static final String TYPE = "ir.teltabex.account";
    @Rule
    public final AppHost host = new AppHost();
    private AccountManager accountManager;

    @Before
    public void setUp() {
        // Fetched per test from the host's application, once the rule has set it up, so it sees
        // the accounts that sign-in stores.
        accountManager = AccountManager.get(host.app);
    }

    @Test
    public void nearExpiryRefreshesTheTokenAndAnswersEveryRequest() throws Exception {
        HomeActivity home = signedInHome();
        Account account = accountManager.getAccountsByType(TYPE)[0];
        String accessToken = accountManager.getUserData(account, "KEY_ACCESS_TOKEN");
        // Expiry is put 30 seconds ahead, and the check below needs the new expiry more than 60
        // seconds ahead, so only a renewed token passes both assertions.
        expireSoon(account);
        refresh(home);
        assertNotEquals(accessToken, accountManager.getUserData(account, "KEY_ACCESS_TOKEN"));
        assertTrue(Long.parseLong(accountManager.getUserData(account, "KEY_EXPIRATION_TIME")) > System.currentTimeMillis() + 60000);
    }

    @Test
    public void screenOpenedDuringRefreshKeepsTheWaitingRequests() throws Exception {
        HomeActivity home = signedInHome();
        expireSoon(accountManager.getAccountsByType(TYPE)[0]);
        // The token answer is held at the server, so the renewal stays in flight while a new
        // AccountHelper is built; after release, a null snackbar means every waiting request was
        // answered.
        host.server.hold("account/token");
        final SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);
        home.onRefresh();
        new AccountHelper(host.app, AuthenticatorActivity.class); // as a screen opened now makes one
        host.server.release();
        host.waitFor(() -> !swipe.isRefreshing());
        assertNull(host.snackText());
    }

    @Test
    public void refreshWithoutAConnectionEndsLoadingWithAMessage() throws Exception {
        HomeActivity home = signedInHome();
        expireSoon(accountManager.getAccountsByType(TYPE)[0]);
        // With the server stopped the token request fails, yet the spinner must stop and the
        // failure string must show.
        host.server.stop();
        final SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);
        home.onRefresh();
        host.waitFor(() -> !swipe.isRefreshing());
        assertEquals(host.app.getString(R.string.failure), host.snackText());
    }

    @Test
    public void refusedRefreshOpensTheAuthenticator() throws Exception {
        final HomeActivity home = signedInHome();
        Account account = accountManager.getAccountsByType(TYPE)[0];
        // A refresh token the server does not know, so the renewal is refused.
        accountManager.setUserData(account, "KEY_REFRESH_TOKEN", "unknown");
        expireSoon(account);
        home.onRefresh();
        AuthenticatorActivity authenticator = host.waitFor(AuthenticatorActivity.class);
        // The authenticator must be started with FLAG_ACTIVITY_CLEAR_TASK set on its intent.
        assertTrue((authenticator.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Signed in again there, the next refresh goes through.
        host.type(R.id.phoneFieldView, "9120000001");
        host.click(R.id.enterButton);
        // The login button exists only once the phone step has moved on to the login fragment.
        host.waitFor(() -> host.find(R.id.loginButton) != null);
        host.type(R.id.passwordField, "secret1");
        host.click(R.id.loginButton);
        // Advances the main looper 100 ms per check until the same home instance is on top again.
        host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return host.top() == home;
        });
        // The account saved by this new sign-in is made due again, and refresh asserts that this
        // renewal ends with no snackbar.
        expireSoon(account);
        refresh(home);
    }

    @Test
    public void systemAddAccountOpensTheAuthenticator() throws Exception {
        PackageManager packageManager = host.app.getPackageManager();
        // The bind intent for the authenticator action, limited to this package, so only this
        // app's service can match it.
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(host.app.getPackageName());
        List<ResolveInfo> services = packageManager.queryIntentServices(bind, PackageManager.GET_META_DATA);
        assertEquals(AccountAuthenticatorService.class.getName(), services.get(0).serviceInfo.name);
        XmlResourceParser xml = services.get(0).serviceInfo.loadXmlMetaData(packageManager, AccountManager.AUTHENTICATOR_META_DATA_NAME);
        while (xml.next() != XmlResourceParser.START_TAG) ;
        assertEquals("account-authenticator", xml.getName());
        assertEquals(TYPE, xml.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType"));
        // The service must hand back a binder on bind.
        assertNotNull(Robolectric.buildService(AccountAuthenticatorService.class).create().get().onBind(bind));

        // addAccount is called with null response, features and options; the intent under
        // KEY_INTENT must resolve to AuthenticatorActivity.
        Bundle result = new AccountAuthenticator(host.app).addAccount(null, TYPE, null, null, null);
        Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AuthenticatorActivity.class.getName(), packageManager.resolveActivity(intent, 0).activityInfo.name);
    }

    /**
     * Signs in a seeded user, waits for home, then lets it settle 1000 ms so its first loading is
     * done before a test changes the account.
     */
    private HomeActivity signedInHome() throws Exception {
        host.signIn("9120000001", "secret1");
        HomeActivity home = host.waitFor(HomeActivity.class);
        host.settle(1000);
        return home;
    }

    private void expireSoon(Account account) {
        // Stored as epoch milliseconds in text form, 30 seconds from now, which the tests expect
        // to be close enough to start a renewal.
        accountManager.setUserData(account, "KEY_EXPIRATION_TIME", String.valueOf(System.currentTimeMillis() + 30000));
    }

    /** Pull to refresh: home asks for its six parts at once; loading ends when the last answer came. */
    private void refresh(HomeActivity home) {
        final SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);
        home.onRefresh();
        // Waits until the spinner stops; a null snackbar then means no request failed.
        host.waitFor(() -> !swipe.isRefreshing());
        assertNull(host.snackText());
    }
}
