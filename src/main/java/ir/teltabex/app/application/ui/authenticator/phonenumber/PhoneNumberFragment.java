/*
 * Collects a phone number, validates it locally, and hands it to a presenter that reports whether
 * the number is already registered. The enter button is disabled while a check runs, and each of
 * the three view callbacks enables it again. The host context, cast to Notifier on attach,
 * receives progress and errors, and is told to open login or register with the stored number.
 */
package ir.teltabex.app.application.ui.authenticator.phonenumber;

import android.content.Context;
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
import ir.teltabex.app.application.ui.authenticator.Notifier;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.view.EditableFieldView;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

public class PhoneNumberFragment extends Fragment implements PhoneNumberContract.View {

    @BindView(R.id.phoneFieldView)
    EditableFieldView phoneFieldView;
    @BindView(R.id.enterButton)
    View enterButton;
    /**
     * The host is seen as a Notifier, and onAttach casts the context, so a host that does not
     * implement Notifier fails with ClassCastException.
     */
    private Notifier notifier;
    private PhoneNumberContract.Presenter presenter;
    /**
     * Number read on the last click, kept so showResult can forward it to login or register.
     */
    private String phoneNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so getContext() is already available for the presenter.
        presenter = new PhoneNumberPresenter(this, getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        notifier = (Notifier) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phonenumber, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // Posting runs the call after the current layout pass, when the edit text is attached and
        // can take the keyboard.
        phoneFieldView.getEditText().post(new Runnable() {
            @Override
            public void run() {
                AndroidUtil.showSoftKeyboard(getContext(), phoneFieldView.getEditText());
            }
        });
    }

    @OnClick(R.id.enterButton)
    public void onEnterButtonClick() {
        // The field is stored before validation, so even an invalid number is kept, but only the
        // valid path starts a request.
        this.phoneNumber = phoneFieldView.getContent();
        if (validateInput(phoneNumber)) {
            AndroidUtil.hideSoftKeyboard(getContext(), phoneFieldView.getEditText());
            notifier.showProgress(true);
            // Disabling the button blocks a second check while one is pending; showResult and both
            // showError methods enable it again.
            enterButton.setEnabled(false);
            presenter.checkPhoneNumber(phoneNumber);
        }
    }

    @Override
    public void showResult(boolean isRegistered) {
        enterButton.setEnabled(true);
        // True routes to login and false to register, both with the number read on the last click.
        if (isRegistered)
            notifier.showLogin(phoneNumber);
        else
            notifier.showRegister(phoneNumber);
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        enterButton.setEnabled(true);
        notifier.showError(apiErrors);
    }

    @Override
    public void showError(Throwable throwable) {
        enterButton.setEnabled(true);
        notifier.showError(throwable);
    }

    private boolean validateInput(String input) {
        // Starts true, and a failing check ANDs in what AndroidUtil.showError returns. An empty
        // string gets the empty-number message and a non-empty invalid one the invalid-number
        // message; only a passing number clears the field's error.
        boolean result = true;

        // phone number
        if (Validator.isNullOrEmpty(input))
            result &= AndroidUtil.showError(getContext(), phoneFieldView.getTextInputLayout(), getString(R.string.emptyPhoneNumber));
        else if (!Validator.isPhoneNumberValid(input))
            result &= AndroidUtil.showError(getContext(), phoneFieldView.getTextInputLayout(), getString(R.string.invalidPhoneNumber));
        else AndroidUtil.hideError(phoneFieldView.getTextInputLayout());

        return result;
    }
}
