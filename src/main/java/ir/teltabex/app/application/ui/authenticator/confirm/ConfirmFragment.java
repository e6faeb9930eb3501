/*
 * Shows the confirmation-code screen for a phone number and password passed in through its
 * arguments, and forwards user actions to a ConfirmPresenter. A confirm click validates the code,
 * disables the confirm button and shows progress. Every View callback except the resend notice
 * re-enables that button and reports through the host's Notifier. A request for a grade opens
 * ChooseGradeDialogActivity, and the picked grade goes back to the presenter. A 60-second
 * countdown keeps the retry button disabled after the view appears and after each resend.
 */
package ir.teltabex.app.application.ui.authenticator.confirm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class ConfirmFragment extends Fragment implements ConfirmContract.View {

    /**
     * Request code for the grade picker, matched in onActivityResult.
     */
    private static final int SELECT_GRADE = 0;
    public static final String PHONE_NUMBER = "PHONE_NUMBER";
    public static final String PASSWORD = "PASSWORD";

    private String phoneNumber;
    private String password;

    private Notifier notifier;

    @BindView(R.id.confirmationField)   EditableFieldView confirmationField;
    @BindView(R.id.confirmButton)       View confirmButton;
    @BindView(R.id.retryButton)         TextView retryButton;

    ConfirmContract.Presenter presenter;
    /**
     * Countdown for the retry button, replaced on each startCounter call and cancelled in
     * onDestroyView.
     */
    private CountDownTimer counter;

    public static ConfirmFragment newInstance(String phoneNumber, String password) {
        ConfirmFragment fragment = new ConfirmFragment();
        Bundle args = new Bundle();
        args.putString(PHONE_NUMBER, phoneNumber);
        args.putString(PASSWORD, password);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            phoneNumber = getArguments().getString(PHONE_NUMBER);
            password = getArguments().getString(PASSWORD);
        }
        // The presenter is built once per fragment instance. onAttach has already run by this
        // point, so getContext returns the host.
        presenter = new ConfirmPresenter(this, getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Notifier, otherwise this cast throws ClassCastException
        // when the fragment attaches.
        notifier = (Notifier) context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_confirm, container, false);
        // Binding must come before initViews, because startCounter touches retryButton.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view starts its own countdown in initViews.
        counter.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other outcome, including a cancelled grade picker or another request code, cancels
        // the whole flow through the notifier.
        if (requestCode == SELECT_GRADE && resultCode == Activity.RESULT_OK) {
            Grade grade = data.getExtras().getParcelable(Constants.KEY_GRADE);
            presenter.setGrade(grade);
        }
        else {
            notifier.onCanceled();
        }
    }

    @Override
    public void showConfirmedSuccessfully() {
        confirmButton.setEnabled(true);
        notifier.onLoggedIn();
    }

    @Override
    public void showConfirmationSmsResent() {
        notifier.showError(getString(R.string.confirmationSmsResent));
    }

    @Override
    public void showGrades() {
        confirmButton.setEnabled(true);
        Intent intent = new Intent(getContext(), ChooseGradeDialogActivity.class);
        startActivityForResult(intent, SELECT_GRADE);
    }

    @Override
    public void showAccountAlreadyExisted() {
        confirmButton.setEnabled(true);
        notifier.showError(getString(R.string.accountAlreadyExisted));
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        confirmButton.setEnabled(true);
        notifier.showError(apiErrors);
    }

    @Override
    public void showError(String errorMessage) {
        confirmButton.setEnabled(true);
        notifier.showError(errorMessage);
    }

    @Override
    public void showError(Throwable throwable) {
        confirmButton.setEnabled(true);
        notifier.showError(throwable);
    }

    @OnClick(R.id.confirmButton)
    public void onConfirmClick() {
        String token = confirmationField.getContent();
        if (validateInput(token)) {
            AndroidUtil.hideSoftKeyboard(getContext(), confirmationField.getEditText());
            notifier.showProgress(true);
            // The button stays disabled until one of the presenter's View callbacks re-enables it,
            // so repeated taps cannot start overlapping requests.
            confirmButton.setEnabled(false);
            presenter.confirmPhoneNumber(phoneNumber, password, confirmationField.getContent());
        }
    }

    @OnClick(R.id.retryButton)
    public void onRetryButtonClick() {
        // The countdown restarts before the request goes out, so the button is disabled again at
        // once; it only becomes clickable after a countdown has finished.
        startCounter();
        presenter.resendConfirmationSms(phoneNumber);
    }

    private void initViews() {
        startCounter();
    }

    private void startCounter() {
        retryButton.setEnabled(false);
        retryButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        counter = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // The timer keeps running while the view is hidden (it stops when the view is
                // gone), so isVisible guards every view update.
                if(isVisible()) {
                    // For example, 59500 ms left gives 59 seconds, shown as 00:59; a full 60000 ms
                    // would show 01:00.
                    long seconds = millisUntilFinished / 1000;
                    retryButton.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
                }
            }

            public void onFinish() {
                if(isVisible()) {
                    retryButton.setEnabled(true);
                    retryButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getContext(), R.drawable.ic_refresh_primary), null);
                    retryButton.setText(getString(R.string.retry));
                }
            }
        }.start();
    }

    /**
     * When Validator rejects the code, the field shows the emptyToken message and the result is
     * whatever AndroidUtil.showError returns, ANDed with true. Otherwise any earlier error is
     * cleared and the result is true.
     */
    private boolean validateInput(String token) {
        boolean valid = true;

        if (!Validator.isTokenValid(token)) {
            valid &= AndroidUtil.showError(getContext(),
                    confirmationField.getTextInputLayout(), getString(R.string.emptyToken));
        }
        else {
            AndroidUtil.hideError(confirmationField.getTextInputLayout());
        }

        return valid;
    }
}
