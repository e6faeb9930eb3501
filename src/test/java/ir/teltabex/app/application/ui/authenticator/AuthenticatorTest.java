/*
 * Robolectric tests that walk the authenticator screens as a user would, using AppHost's typing,
 * clicks, back presses and waits. setUp marks onboarding as seen and launches the app, so each
 * test starts at the phone number fragment. Seeded numbers lead to login, and NEW_PHONE leads to
 * register. The helpers read state back: fragment() gives the fragment in fragmentHolder while the
 * authenticator is on top, fragments() lists those whose views sit in the holder, snacks() and
 * error() give messages, and the fake server supplies the SMS codes. assertOpensHome checks that
 * the authenticator ended with RESULT_OK and home opened.
 */
package ir.teltabex.app.application.ui.authenticator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.authenticator.confirm.ConfirmFragment;
import ir.teltabex.app.application.ui.authenticator.login.LoginFragment;
import ir.teltabex.app.application.ui.authenticator.phonenumber.PhoneNumberFragment;
import ir.teltabex.app.application.ui.authenticator.recover.RecoverPasswordFragment;
import ir.teltabex.app.application.ui.authenticator.register.RegisterFragment;
import ir.teltabex.app.application.ui.choosegrade.ChooseGradeDialogActivity;
import ir.teltabex.app.application.ui.home.HomeActivity;
import ir.teltabex.app.application.view.EditableFieldView;
import ir.teltabex.app.business.storage.preferences.SharedPrefsHelper;

import static ir.teltabex.app.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-up and sign-in from the app's start (onboarding seen): phone number, register, confirm,
 * login and recover password, typed and pressed as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorTest {
    /**
     * A number with no account on the fake server, so entering it leads to register, not login.
     */
    private static final String NEW_PHONE = "9129999999";
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() {
        // Set before launch, since the launched app reads this flag to pick its first screen.
        new SharedPrefsHelper(host.app).setFirstTime(false);
        host.launch(null);
        host.waitFor(() -> fragment() instanceof PhoneNumberFragment);
    }

    @Test
    public void phoneNumberOpensLoginOrRegister() {
        enterPhone("9120000001");
        host.waitFor(() -> fragment() instanceof LoginFragment);
        host.back();
        assertTrue(fragment() instanceof PhoneNumberFragment);
        enterPhone(NEW_PHONE);
        host.waitFor(() -> fragment() instanceof RegisterFragment);
    }

    @Test
    public void phoneNumberFieldErrorsSendNothing() {
        // An empty number and one with a leading zero give different errors; afterwards the button
        // is still enabled and no progress bar shows, so no request started.
        enterPhone("");
        assertEquals(string(R.string.emptyPhoneNumber), error(R.id.phoneFieldView));
        enterPhone("09120000001");
        assertEquals(string(R.string.invalidPhoneNumber), error(R.id.phoneFieldView));
        assertTrue(host.find(R.id.enterButton).isEnabled());
        assertEquals(View.GONE, host.find(R.id.progressBar).getVisibility());
    }

    @Test
    public void registerOpensConfirm() {
        register(NEW_PHONE);
        host.waitFor(() -> fragment() instanceof ConfirmFragment);
        // A recorded SMS code shows the registration reached the server.
        assertNotNull(host.server.getLastSmsCode(NEW_PHONE));
        host.back();
        // Back from confirm leaves RegisterFragment alone in the holder.
        assertEquals("[RegisterFragment]", fragments().toString());
        // The number has an account now: the server's message.
        host.click(R.id.registerButton);
        host.waitFor(() -> snacks().contains("این شماره تلفن قبلا ثبت شده است"));
    }

    @Test
    public void gradeListRetriesAfterAFailure() throws Exception {
        enterPhone(NEW_PHONE);
        host.waitFor(() -> fragment() instanceof RegisterFragment);
        // The port is kept so a new server can start on the base URL the app already uses.
        int port = URI.create(host.server.getBaseUrl()).getPort();
        host.server.stop();
        host.click(R.id.gradeButton);
        // The grade dialog still opens when its list fails to load, and it shows the failure
        // snackbar.
        ChooseGradeDialogActivity dialog = host.waitFor(ChooseGradeDialogActivity.class);
        host.waitFor(() -> snacks().contains(string(R.string.failure)));
        ApiServer server = ApiServer.start(port);
        try {
            SwipeRefreshLayout swipe = dialog.findViewById(R.id.swipeRefreshLayout);
            // The listener is read by reflection from the private mListener field and called
            // directly, in place of a pull gesture.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            pickGrade();
            // Picking a grade closes the dialog back to register, with the grade error cleared.
            assertTrue(fragment() instanceof RegisterFragment);
            assertNull(error(R.id.gradeField));
        } finally {
            // The server started here is stopped here, since the host's own server was already
            // stopped.
            server.stop();
        }
    }

    @Test
    public void registerFieldErrors() {
        enterPhone(NEW_PHONE);
        host.waitFor(() -> fragment() instanceof RegisterFragment);
        // Submitting the empty form sets one error on each field.
        host.click(R.id.registerButton);
        assertEquals(string(R.string.invalidFirstName), error(R.id.firstNameField));
        assertEquals(string(R.string.invalidLastName), error(R.id.lastNameField));
        assertEquals(string(R.string.emptyPassword), error(R.id.passwordField));
        assertEquals(string(R.string.chooseGrade), error(R.id.gradeField));
        // Three letters give invalidPassword; a value with a space and a non-ASCII letter gives
        // invalidCharacter instead.
        host.type(R.id.passwordField, "abc");
        host.click(R.id.registerButton);
        assertEquals(string(R.string.invalidPassword), error(R.id.passwordField));
        host.type(R.id.passwordField, "abc d\u00e9f");
        host.click(R.id.registerButton);
        assertEquals(string(R.string.invalidCharacter), error(R.id.passwordField));
        // No SMS code was recorded, so none of the rejected submits reached the server.
        assertNull(host.server.getLastSmsCode(NEW_PHONE));
    }

    @Test
    public void confirmLogsInAndOpensHome() {
        register(NEW_PHONE);
        host.waitFor(() -> fragment() instanceof ConfirmFragment);
        host.type(R.id.confirmationField, host.server.getLastSmsCode(NEW_PHONE));
        host.click(R.id.confirmButton);
        assertOpensHome();
        assertEquals(NEW_PHONE, account().name);
        // register chooses the teacher user type, and the stored user data must carry it.
        assertTrue(AccountManager.get(host.app).getUserData(account(), "USER_DATA").contains("TEACHER"));
    }

    @Test
    public void confirmWrongCodeAndRetry() {
        register(NEW_PHONE);
        host.waitFor(() -> fragment() instanceof ConfirmFragment);
        String code = host.server.getLastSmsCode(NEW_PHONE);
        // Always differs from the real code: 22222 when the real one is 11111, otherwise 11111.
        host.type(R.id.confirmationField, code.equals("11111") ? "22222" : "11111");
        host.click(R.id.confirmButton);
        host.waitFor(() -> snacks().contains("کد تایید نادرست است"));
        // Retry starts disabled and is enabled after 61 seconds of main looper time.
        assertFalse(host.find(R.id.retryButton).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        host.pump();
        assertTrue(host.find(R.id.retryButton).isEnabled());
        host.click(R.id.retryButton);
        host.waitFor(() -> snacks().contains(string(R.string.confirmationSmsResent)));
        assertFalse(host.find(R.id.retryButton).isEnabled());
        // A resend disables retry again and makes the server issue a different code.
        assertNotEquals(code, host.server.getLastSmsCode(NEW_PHONE));
    }

    @Test
    public void loginOpensHome() {
        enterPhone("9120000001");
        host.waitFor(() -> fragment() instanceof LoginFragment);
        host.type(R.id.passwordField, "secret1");
        host.click(R.id.loginButton);
        assertOpensHome();
        AccountManager accountManager = AccountManager.get(host.app);
        Account account = account();
        assertEquals("9120000001", account.name);
        // Login stores a refresh token, a future expiry and user data JSON with a firstName key.
        assertNotNull(accountManager.getUserData(account, "KEY_REFRESH_TOKEN"));
        assertTrue(Long.parseLong(accountManager.getUserData(account, "KEY_EXPIRATION_TIME")) > System.currentTimeMillis());
        assertTrue(accountManager.getUserData(account, "USER_DATA").contains("\"firstName\""));
    }

    @Test
    public void turnedScreenKeepsTheLoginStep() {
        enterPhone("9120000001");
        host.waitFor(() -> fragment() instanceof LoginFragment);
        host.top().recreate(); // as turning the device does
        host.pump();
        // The message shows which fragment is there if the login step was lost on recreate.
        assertTrue(String.valueOf(fragment()), fragment() instanceof LoginFragment);
        host.type(R.id.passwordField, "secret1");
        host.click(R.id.loginButton);
        assertOpensHome();
    }

    @Test
    public void loginWrongPasswordOrUnconfirmed() {
        enterPhone("9120000001");
        host.waitFor(() -> fragment() instanceof LoginFragment);
        host.type(R.id.passwordField, "secret9");
        host.click(R.id.loginButton);
        host.waitFor(() -> snacks().contains(string(R.string.wrongUsernameOrPassword)));
        host.back();
        // This seeded number is unconfirmed, so login moves to confirm with a message, and back
        // returns to the login fragment alone.
        enterPhone("9120000003");
        host.waitFor(() -> fragment() instanceof LoginFragment);
        host.type(R.id.passwordField, "secret3");
        host.click(R.id.loginButton);
        host.waitFor(() -> fragment() instanceof ConfirmFragment);
        assertTrue(snacks().contains(string(R.string.phoneNotConfirmed)));
        host.back();
        assertEquals("[LoginFragment]", fragments().toString());
    }

    @Test
    public void loginWithoutGradeChoosesOne() {
        // This seeded user has no grade, so login opens the grade dialog before home.
        enterPhone("9120000002");
        host.waitFor(() -> fragment() instanceof LoginFragment);
        host.type(R.id.passwordField, "secret2");
        host.click(R.id.loginButton);
        pickGrade();
        assertOpensHome();
    }

    @Test
    public void recoverPasswordThenLogin() {
        enterPhone("9120000001");
        host.waitFor(() -> fragment() instanceof LoginFragment);
        host.click(R.id.forgetPassword);
        assertTrue(fragment() instanceof RecoverPasswordFragment);
        host.type(R.id.phoneNumberField, "9120000001");
        host.click(R.id.confirmButton);
        // The token and new password fields appear once the recovery SMS has been sent.
        host.waitFor(() -> host.find(R.id.tokenField).getVisibility() == View.VISIBLE);
        String code = host.server.getLastSmsCode("9120000001");
        // A wrong code is tried first, chosen as in the confirm test, before the real one.
        host.type(R.id.tokenField, code.equals("11111") ? "22222" : "11111");
        host.type(R.id.newPasswordField, "newpass1");
        host.click(R.id.confirmButton);
        host.waitFor(() -> snacks().contains(string(R.string.invalidToken)));
        host.type(R.id.tokenField, code);
        host.click(R.id.confirmButton);
        host.waitFor(() -> fragment() instanceof LoginFragment);
        // Success returns to login with the passwordChanged message, and the new password then
        // signs in.
        assertTrue(snacks().contains(string(R.string.passwordChanged)));
        host.type(R.id.passwordField, "newpass1");
        host.click(R.id.loginButton);
        assertOpensHome();
    }

    /** The authenticator closes with RESULT_OK (after its welcome message) and the launcher opens home. */
    private void assertOpensHome() {
        // Kept before waiting, because the top activity changes once the authenticator closes.
        final Activity authenticator = host.top();
        // Advances the looper 100 ms per check until another activity is on top.
        host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return host.top() != authenticator;
        });
        assertEquals(Activity.RESULT_OK, shadowOf(authenticator).getResultCode());
        host.waitFor(HomeActivity.class);
    }

    private void register(String phone) {
        enterPhone(phone);
        host.waitFor(() -> fragment() instanceof RegisterFragment);
        // Fills every field; the user type comes from a dialog in which the teacher item is
        // clicked.
        host.type(R.id.firstNameField, "Sara");
        host.type(R.id.lastNameField, "Ahmadi");
        host.type(R.id.passwordField, "secret7");
        host.click(R.id.gradeButton);
        pickGrade();
        host.click(R.id.userTypeButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.teacherTextView).performClick();
        // pump lets the dialog's choice reach the form before the submit.
        host.pump();
        host.click(R.id.registerButton);
    }

    private void pickGrade() {
        ChooseGradeDialogActivity dialog = host.waitFor(ChooseGradeDialogActivity.class);
        final RecyclerView list = dialog.findViewById(R.id.itemsRecyclerView);
        // Advances the looper 20 ms per check until the list has rows, then clicks the first
        // grade.
        host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).findViewById(R.id.itemTextView).performClick();
        host.pump();
    }

    private void enterPhone(String phone) {
        host.type(R.id.phoneFieldView, phone);
        host.click(R.id.enterButton);
    }

    private String error(int id) {
        View view = host.find(id);
        // A field is either an EditableFieldView wrapping a TextInputLayout or a TextInputLayout
        // itself.
        TextInputLayout layout = view instanceof EditableFieldView ? ((EditableFieldView) view).getTextInputLayout() : (TextInputLayout) view;
        return layout.getError() == null ? null : layout.getError().toString();
    }

    private String string(int id) {
        return host.app.getString(id);
    }

    private Account account() {
        Account[] accounts = AccountManager.get(host.app).getAccountsByType("ir.teltabex.account");
        // Returns null when no account is stored.
        return accounts.length == 0 ? null : accounts[0];
    }

    private Fragment fragment() {
        // Returns null while another screen is on top, so waits on it keep polling.
        if (!(host.top() instanceof AuthenticatorActivity)) return null;
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
    }

    private List<String> fragments() {
        List<String> names = new ArrayList<>();
        ViewGroup holder = host.top().findViewById(R.id.fragmentHolder);
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            // Counts only added fragments whose view is a direct child of the holder; fragments
            // with no view, or a view elsewhere, are left out.
            if (f.isAdded() && f.getView() != null && f.getView().getParent() == holder) names.add(f.getClass().getSimpleName());
        }
        return names;
    }

    /** The texts of every snackbar on the top screen (a new one may show over an old one). */
    private List<String> snacks() {
        // Collects from the whole decor view the text of every view with the support library's
        // snackbar_text id.
        return texts(host.top().getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
    }
}
