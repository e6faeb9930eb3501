/*
 * Runs password recovery as two modes on one screen. In the first mode, a valid phone number goes
 * to the presenter to request an SMS token. When showTokenSent arrives, the screen switches to
 * reset mode: it locks the phone field and shows the token and new-password fields. The same
 * confirm button then sends the number, token and password for a reset, and a successful reset
 * pops the fragment off the back stack. Every view callback enables the button that was disabled
 * when a request started, and all messages go through the host's Notifier.
 */
package ir.teltabex.app.application.ui.authenticator.recover;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.authenticator.Notifier;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.view.EditableFieldView;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

public class RecoverPasswordFragment extends Fragment implements RecoverPasswordContract.View {

    @BindView(R.id.instructionTextView)
    TextView instructionTextView;
    @BindView(R.id.phoneNumberField)
    EditableFieldView phoneNumberField;
    @BindView(R.id.tokenField)
    EditableFieldView tokenField;
    @BindView(R.id.newPasswordField)
    EditableFieldView newPasswordField;
    @BindView(R.id.confirmButton)
    View confirmButton;
    @BindView(R.id.confirmButtonTextView)
    TextView confirmButtonTextView;

    private Notifier notifier;
    RecoverPasswordContract.Presenter presenter;
    /**
     * Stays false until showTokenSent and decides what onConfirmButtonClick does; nothing in this
     * fragment sets it back to false.
     */
    private boolean resetPasswordMode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RecoverPasswordPresenter(this, getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        notifier = (Notifier) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recover_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showTokenSent() {
        confirmButton.setEnabled(true);
        notifier.showError(getString(R.string.tokenSent));
        changeViewMode();
    }

    @Override
    public void showPasswordReset() {
        confirmButton.setEnabled(true);
        notifier.showError(getString(R.string.passwordChanged));
        // Leaves the screen by returning to the previous back-stack entry.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        confirmButton.setEnabled(true);
        notifier.showError(apiErrors);
    }

    @Override
    public void showError(String message) {
        confirmButton.setEnabled(true);
        notifier.showError(message);
    }

    @Override
    public void showError(Throwable throwable) {
        confirmButton.setEnabled(true);
        notifier.showError(getString(R.string.failure));
    }

    @Override
    public void showInvalidToken() {
        confirmButton.setEnabled(true);
        notifier.showError(getString(R.string.invalidToken));
    }

    @OnClick(R.id.confirmButton)
    public void onConfirmButtonClick() {
        if (resetPasswordMode)
            resetPassword();
        else sendToken();
    }

    /**
     * Only the phone field's edit text is disabled, so resetPassword can still read its content.
     */
    private void changeViewMode() {
        resetPasswordMode = true;
        instructionTextView.setText(getString(R.string.resetPasswordInstruction));
        phoneNumberField.getEditText().setEnabled(false);
        tokenField.setVisibility(View.VISIBLE);
        newPasswordField.setVisibility(View.VISIBLE);
        confirmButtonTextView.setText(getString(R.string.changePassword));
    }

    private void resetPassword() {
        String token = tokenField.getContent();
        String password = newPasswordField.getContent();

        if (validateInput(token, password)) {
            AndroidUtil.hideSoftKeyboard(getContext(), phoneNumberField.getEditText());
            notifier.showProgress(true);
            confirmButton.setEnabled(false);
            // The number comes from the field that has been locked since showTokenSent, so it
            // matches the number the token was sent to.
            presenter.recoverPassword(phoneNumberField.getContent(), token, password);
        }
    }

    private boolean validateInput(String token, String password) {
        // Checks both fields without stopping at the first failure, so each field shows or clears
        // its own error. When isPasswordValid fails, the message is chosen in this order: empty,
        // then a length outside 6 to 32 (for example, 5 or 33 characters gives invalidPassword),
        // otherwise invalidCharacter.
        boolean result = true;

        // password
        if (!Validator.isPasswordValid(password))
            if (Validator.isNullOrEmpty(password))
                result &= AndroidUtil.showError(getContext(), newPasswordField.getTextInputLayout(), getString(R.string.emptyPassword));
            else if (password.length() < 6 || password.length() > 32)
                result &= AndroidUtil.showError(getContext(), newPasswordField.getTextInputLayout(), getString(R.string.invalidPassword));
            else result &= AndroidUtil.showError(getContext(), newPasswordField.getTextInputLayout(), getString(R.string.invalidCharacter));
        else AndroidUtil.hideError(newPasswordField.getTextInputLayout());

        // token
        if (!Validator.isTokenValid(token))
            result &= AndroidUtil.showError(getContext(), tokenField.getTextInputLayout(), getString(R.string.emptyToken));
        else AndroidUtil.hideError(tokenField.getTextInputLayout());

        return result;
    }

    private void sendToken() {
        String input = phoneNumberField.getContent();
        if (validateInput(input)) {
            AndroidUtil.hideSoftKeyboard(getContext(), phoneNumberField.getEditText());
            notifier.showProgress(true);
            // Stays disabled until a view callback reports the outcome.
            confirmButton.setEnabled(false);
            presenter.sendTokenSms(input);
        }
    }

    private boolean validateInput(String input) {
        // Uses the same phone checks as the sign-in step in the opposite order: isPhoneNumberValid
        // decides first, and only a failing number is then sorted into empty or invalid.
        boolean result = true;

        // phone number
        if (!Validator.isPhoneNumberValid(input))
            if (Validator.isNullOrEmpty(input))
                result &= AndroidUtil.showError(getContext(), phoneNumberField.getTextInputLayout(), getString(R.string.emptyPhoneNumber));
            else result &= AndroidUtil.showError(getContext(), phoneNumberField.getTextInputLayout(), getString(R.string.invalidPhoneNumber));
        else AndroidUtil.hideError(phoneNumberField.getTextInputLayout());

        return result;
    }
}
