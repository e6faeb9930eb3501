/*
 * Shows the password screen for a phone number passed in its arguments and forwards a login to
 * LoginPresenter. A login click validates the password, shows progress and disables the login
 * button; each presenter callback re-enables it and reports through the host's Notifier. A profile
 * without a grade opens ChooseGradeDialogActivity, and the picked grade goes back to the
 * presenter. An unconfirmed number hands the phone number and the typed password to the notifier's
 * confirm screen.
 */
package ir.teltabex.app.application.ui.authenticator.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.teltabex.app.R;
import ir.teltabex.app.application.Constants;
import ir.teltabex.app.application.ui.authenticator.Notifier;
import ir.teltabex.app.application.ui.choosegrade.ChooseGradeDialogActivity;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.view.EditableFieldView;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

public class LoginFragment extends Fragment implements LoginContract.View {

    /**
     * Request code for the grade picker, matched in onActivityResult.
     */
    private static final int SELECT_GRADE = 0;
    public static final String PHONE_NUMBER = "PHONE_NUMBER";

    private String phoneNumber;

    private Notifier notifier;

    private LoginContract.Presenter presenter;

    @BindView(R.id.passwordField)   EditableFieldView passwordField;
    @BindView(R.id.loginButton)     View loginButton;

    public static LoginFragment newInstance(String phoneNumber) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(PHONE_NUMBER, phoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            phoneNumber = getArguments().getString(PHONE_NUMBER);
        }

        // onAttach has already run before onCreate, so getContext returns the host here.
        presenter = new LoginPresenter(this, getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Notifier, or this cast throws ClassCastException.
        notifier = (Notifier) context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, including backing out of the grade picker, cancels the flow through
        // the notifier.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_GRADE) {
            Grade grade = data.getExtras().getParcelable(Constants.KEY_GRADE);
            presenter.setGrade(grade);
        }
        else {
            notifier.onCanceled();
        }
    }

    @Override
    public void showLoggedInSuccessfully() {
        // Shared ending for a user who already had a grade and for one whose grade was just saved.
        loginButton.setEnabled(true);
        notifier.onLoggedIn();
    }

    @Override
    public void showGrades() {
        loginButton.setEnabled(true);
        Intent intent = new Intent(getContext(), ChooseGradeDialogActivity.class);
        startActivityForResult(intent, SELECT_GRADE);
    }

    @Override
    public void showInvalidPhoneNumberOrPasswordError(String message) {
        loginButton.setEnabled(true);
        notifier.showError(getString(R.string.wrongUsernameOrPassword));
    }

    @Override
    public void showPhoneNumberNotConfirmedError(String message) {
        loginButton.setEnabled(true);
        notifier.showError(getString(R.string.phoneNotConfirmed));
        // Takes the password as it is in the field now, together with the phone number from the
        // arguments.
        notifier.showConfirm(phoneNumber, passwordField.getContent());
    }

    @Override
    public void showAccountAlreadyExisted() {
        loginButton.setEnabled(true);
        notifier.showError(getString(R.string.accountAlreadyExisted));
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        loginButton.setEnabled(true);
        notifier.showError(apiErrors);
    }

    @Override
    public void showError(String errorMessage) {
        loginButton.setEnabled(true);
        notifier.showError(errorMessage);
    }

    @Override
    public void showError(Throwable throwable) {
        loginButton.setEnabled(true);
        notifier.showError(throwable);
    }

    @OnClick(R.id.loginButton)
    public void onLoginClick() {
        // The raw field text is passed on unchanged, so leading or trailing spaces stay part of
        // the password.
        String password = passwordField.getEditText().getText().toString();
        if (validateInput(phoneNumber, password)) {
            AndroidUtil.hideSoftKeyboard(getContext(), passwordField.getEditText());
            notifier.showProgress(true);
            // The button stays disabled until a View callback re-enables it, which blocks a second
            // login while one is pending.
            loginButton.setEnabled(false);
            presenter.login(phoneNumber, password);
        }
    }

    @OnClick(R.id.forgetPassword)
    public void onForgetPasswordClick() {
        notifier.showRecoverPassword();
    }

    private void initViews() {
        // Turns the host's progress indicator off each time this view is created.
        notifier.showProgress(false);
    }

    /**
     * Picks one message for a rejected password. Null or empty gives emptyPassword, a length
     * outside 6 to 32 gives invalidPassword, and anything else Validator rejects gives
     * invalidCharacter. For example, a rejected "abc" has length 3 and gets invalidPassword.
     */
    private boolean validateInput(String phoneNumber, String password) {
        boolean valid = true;

        if (!Validator.isPasswordValid(password)) {
            if (Validator.isNullOrEmpty(password)) {
                valid &= AndroidUtil.showError(getContext(), passwordField.getTextInputLayout(), getString(R.string.emptyPassword));
            }
            else if (password.length() < 6 || password.length() > 32) {
                valid &= AndroidUtil.showError(getContext(), passwordField.getTextInputLayout(), getString(R.string.invalidPassword));
            }
            else {
                valid &= AndroidUtil.showError(getContext(), passwordField.getTextInputLayout(), getString(R.string.invalidCharacter));
            }
        }
        else {
            AndroidUtil.hideError(passwordField.getTextInputLayout());
        }

        return valid;
    }
}
