/*
 * Runs the sign-in flow as a result-returning screen: each step is a fragment swapped into one
 * holder, and step changes happen through the Notifier methods this activity implements. The phone
 * number step starts the flow; login, register, confirm and recover steps are pushed on the back
 * stack, and onLoggedIn or onCanceled ends it with RESULT_OK or RESULT_CANCELED. Errors and step
 * changes hide the shared progress bar.
 */
package ir.teltabex.app.application.ui.authenticator;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;
import ir.teltabex.app.application.ui.authenticator.confirm.ConfirmFragment;
import ir.teltabex.app.application.ui.authenticator.login.LoginFragment;
import ir.teltabex.app.application.ui.authenticator.phonenumber.PhoneNumberFragment;
import ir.teltabex.app.application.ui.authenticator.recover.RecoverPasswordFragment;
import ir.teltabex.app.application.ui.authenticator.register.RegisterFragment;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

public class AuthenticatorActivity extends BaseActivity implements Notifier {

    @BindView(R.id.fragmentHolder)
    ViewGroup fragmentHolder;
    @BindView(R.id.progressBar)
    View progressBar;

    /**
     * The caller gets RESULT_OK or RESULT_CANCELED back under loggedInRequestCode in its
     * onActivityResult.
     */
    public static void startForResult(Activity activity, int loggedInRequestCode) {
        Intent starter = new Intent(activity, AuthenticatorActivity.class);
        activity.startActivityForResult(starter, loggedInRequestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authenticator);
        ButterKnife.bind(this);

        // setStatusBarColor only exists from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.primary));
        }

        // A recreated activity (e.g. a turned device) gets its restored step back from the fragment manager.
        if (savedInstanceState == null) showPhoneNumber();
    }

    @Override
    public void onLoggedIn() {
        AndroidUtil.showSnack(fragmentHolder, getString(R.string.welcome), null, null);
        // The result is set before the delayed finish, so it is already in place when the activity
        // closes about 500 ms later, after the welcome snackbar has been shown.
        setResult(RESULT_OK);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AuthenticatorActivity.this.finish();
            }
        }, 500);
    }

    @Override
    public void onCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLogin(@NonNull String phoneNumber) {
        LoginFragment fragment = LoginFragment.newInstance(phoneNumber);
        replaceFragment(fragment, true);
    }

    @Override
    public void showRegister(@NonNull String phoneNumber) {
        RegisterFragment fragment = RegisterFragment.newInstance(phoneNumber);
        replaceFragment(fragment, true);
    }

    @Override
    public void showPhoneNumber() {
        PhoneNumberFragment fragment = new PhoneNumberFragment();
        // Not added to the back stack, so pressing back on this first step leaves the activity
        // instead of showing an empty holder.
        replaceFragment(fragment, false);
    }

    @Override
    public void showConfirm(@NonNull String phoneNumber, @NonNull String password) {
        ConfirmFragment fragment = ConfirmFragment.newInstance(phoneNumber, password);
        replaceFragment(fragment, true);
    }

    @Override
    public void showRecoverPassword() {
        RecoverPasswordFragment fragment = new RecoverPasswordFragment();
        replaceFragment(fragment, true);
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        showProgress(false);
        AndroidUtil.showSnack(fragmentHolder, AndroidUtil.appendErrorMessages(this, apiErrors), null, null);
    }

    @Override
    public void showError(String errorMessage) {
        showProgress(false);
        AndroidUtil.showSnack(fragmentHolder, errorMessage, null, null);
    }

    /**
     * The throwable itself is not shown; every failure of this kind gets the same
     * connection-failed text.
     */
    @Override
    public void showError (Throwable throwable){
        showProgress(false);
        AndroidUtil.showSnack(fragmentHolder, getString(R.string.connectionFailed), null, null);
    }

    /**
     * Hides the progress bar first, so a step started while loading never opens with the spinner
     * still on. The four animations cover forward entry and exit and, when the stack pops, entry
     * from the left and exit to the right.
     */
    private void replaceFragment(Fragment fragment, boolean shouldAddToBackStack) {
        showProgress(false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.fragmentHolder, fragment);
        if (shouldAddToBackStack) {
            // Back stack entries are named by the fragment's simple class name, so repeated steps
            // of one type share a name.
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        fragmentTransaction.commit();
    }
}
