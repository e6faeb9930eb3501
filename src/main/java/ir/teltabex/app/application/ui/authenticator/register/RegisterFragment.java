/*
 * Collects sign-up details for a phone number taken from the fragment arguments, checks them
 * locally, and hands them to a RegisterPresenter. The host context must implement Notifier; it is
 * cast in onAttach and then used for progress, errors and the confirm step. The grade comes back
 * from a separate activity through onActivityResult, and the user type comes from a dialog,
 * starting as STUDENT. Pressing register disables the button, and each View callback re-enables it
 * before forwarding the outcome to the notifier, so the button stays off until the presenter
 * reports back.
 */
package ir.teltabex.app.application.ui.authenticator.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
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
import ir.teltabex.app.application.ui.chooseusertype.ChooseUserTypeDialog;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.view.EditableFieldView;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

public class RegisterFragment extends Fragment implements RegisterContract.View {

  /**
   * Argument key under which newInstance stores the phone number that onCreate reads back.
   */
  public static final String PHONE_NUMBER = "PHONE_NUMBER";
  private static final int SELECT_GRADE = 0;
  private static final int SELECT_USER_TYPE = 1;

  @BindView(R.id.userTypeField)
  TextInputLayout userTypeField;
  @BindView(R.id.firstNameField)
  EditableFieldView firstNameField;
  @BindView(R.id.lastNameField)
  EditableFieldView lastNameField;
  @BindView(R.id.passwordField)
  EditableFieldView passwordField;
  @BindView(R.id.gradeField)
  TextInputLayout gradeField;
  @BindView(R.id.registerButton)
  View registerButton;

  private String phoneNumber;
  private Notifier notifier;
  private RegisterContract.Presenter presenter;
  /**
   * Null until the grade picker returns one; validateInput blocks registration while it is null,
   * which keeps grade.getId() in onClick from failing.
   */
  private Grade grade;
  /**
   * Starts as STUDENT so a register call carries a type even if the user never opens the type
   * dialog.
   */
  private User.Type userType = User.Type.STUDENT;

  /**
   * Putting the phone number in the argument bundle lets the framework restore it when the
   * fragment is recreated.
   */
  public static RegisterFragment newInstance(String phoneNumber) {
    RegisterFragment fragment = new RegisterFragment();
    Bundle args = new Bundle();
    args.putString(PHONE_NUMBER, phoneNumber);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments phoneNumber stays null and is still passed on at register time.
    if (getArguments() != null) {
      this.phoneNumber = getArguments().getString(PHONE_NUMBER);
    }
    // getContext() is already set here because onAttach runs before onCreate.
    this.presenter = new RegisterPresenter(this, getContext());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the host does not implement Notifier.
    notifier = (Notifier) context;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_register, container, false);
    // Binding must come before initViews, which reads gradeField and userTypeField.
    ButterKnife.bind(this, view);
    initViews();
    return view;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A successful grade pick stores the Parcelable grade, shows its name and switches its text
    // colour; a grade request that returns without RESULT_OK does nothing, while any other request
    // code goes to notifier.onCanceled().
    if (resultCode == Activity.RESULT_OK && requestCode == SELECT_GRADE) {
      grade = data.getExtras().getParcelable(Constants.KEY_GRADE);
      gradeField.getEditText().setText(grade.getName());
      gradeField.getEditText().setTextColor(ContextCompat.getColor(getContext(), R.color.textPrimaryInverse));
    } else if (requestCode != SELECT_GRADE) {
      notifier.onCanceled();
    }
  }

  @Override
  public void showRegisteredSuccessfully() {
    // Each outcome callback re-enables the button that onClick disabled before passing the result
    // on.
    registerButton.setEnabled(true);
    // The confirm step receives the phone number and the password still held in the field.
    notifier.showConfirm(phoneNumber, passwordField.getContent());
  }

  @Override
  public void showPhoneNumberError(String message) {
    registerButton.setEnabled(true);
    notifier.showError(message);
  }

  @Override
  public void showAccountAlreadyExisted() {
    registerButton.setEnabled(true);
    notifier.showError(getString(R.string.accountAlreadyExisted));
  }

  @Override
  public void showError(ArrayList<ApiError> apiErrors) {
    registerButton.setEnabled(true);
    notifier.showError(apiErrors);
  }

  @Override
  public void showError(Throwable throwable) {
    registerButton.setEnabled(true);
    notifier.showError(throwable);
  }

  @OnClick(R.id.userTypeButton)
  public void onUserTypeClick(View view) {
    // The dialog opens with the current type preselected; the listener writes the choice back to
    // the fragment's field and labels it, showing any type other than TEACHER as student.
    new ChooseUserTypeDialog(getContext()).show(userType, new ChooseUserTypeDialog.ChooseUserTypeListener() {
      @Override
      public void onSelected(User.Type userType) {
        RegisterFragment.this.userType = userType;
        String typeText;
        switch (userType) {
          case TEACHER:
            typeText = getString(R.string.teacher);
            break;
          default:
            typeText = getString(R.string.student);
        }
        userTypeField.getEditText().setText(typeText);
      }

    });
  }

  @OnClick(R.id.gradeButton)
  public void onSelectGradeClick(View view) {
    // The result arrives in onActivityResult under SELECT_GRADE.
    startActivityForResult(new Intent(getContext(), ChooseGradeDialogActivity.class), SELECT_GRADE);
  }

  @OnClick(R.id.registerButton)
  void onClick() {
    String firstName = firstNameField.getContent();
    String lastName = lastNameField.getContent();
    String password = passwordField.getContent();
    // Validation also shows the inline errors, so nothing is sent when it fails; past this point
    // grade is non-null.
    if (validateInput(firstName, lastName, phoneNumber, password)) {
      AndroidUtil.hideSoftKeyboard(getContext(), passwordField.getEditText());
      notifier.showProgress(true);
      // Stays disabled until one of the View callbacks runs, which prevents a second submit while
      // a request is pending.
      registerButton.setEnabled(false);
      presenter.register(firstName, lastName, phoneNumber, password, grade.getId(), userType);
    }
  }

  /**
   * Adds a leading down-arrow to both picker fields; progress is switched off each time the view
   * is created.
   */
  private void initViews() {
    gradeField.getEditText().setCompoundDrawablesWithIntrinsicBounds(
        ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_down), null, null, null);
    userTypeField.getEditText().setCompoundDrawablesWithIntrinsicBounds(
        ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_down), null, null, null);
    notifier.showProgress(false);
  }

  private boolean validateInput(String firstName, String lastName, String phoneNumber, String password) {
    // Every check runs even after an earlier one fails, so all invalid fields show their errors at
    // once; the first check assigns valid from showError's result and the later ones AND theirs
    // in, so a false result never turns back to true.
    boolean valid = true;
    // A rejected password gets one of three messages: empty gets emptyPassword, a length from 6 to
    // 32 gets invalidCharacter, and any other length gets invalidPassword; for example "abc" gets
    // invalidPassword, while an 8-character password the validator rejects gets invalidCharacter.
    if (!Validator.isPasswordValid(password)) {
      if (Validator.isNullOrEmpty(password)) {
        valid = AndroidUtil.showError(getContext(), passwordField.getTextInputLayout(), getString(R.string.emptyPassword));
      } else if (password.length() >= 6 && password.length() <= 32) {
        valid = AndroidUtil.showError(getContext(), passwordField.getTextInputLayout(), getString(R.string.invalidCharacter));
      } else {
        valid = AndroidUtil.showError(getContext(), passwordField.getTextInputLayout(), getString(R.string.invalidPassword));
      }
    } else {
      // Clearing the error on success removes a message left over from an earlier attempt.
      AndroidUtil.hideError(passwordField.getTextInputLayout());
    }

    if (Validator.isNullOrEmpty(lastName)) {
      valid &= AndroidUtil.showError(getContext(), lastNameField.getTextInputLayout(), getString(R.string.invalidLastName));
    } else {
      AndroidUtil.hideError(lastNameField.getTextInputLayout());
    }

    if (Validator.isNullOrEmpty(firstName)) {
      valid &= AndroidUtil.showError(getContext(), firstNameField.getTextInputLayout(), getString(R.string.invalidFirstName));
    } else {
      AndroidUtil.hideError(firstNameField.getTextInputLayout());
    }

    // The grade error goes on gradeField itself, a plain TextInputLayout, rather than on an
    // EditableFieldView's inner layout.
    if (grade == null) {
      valid &= AndroidUtil.showError(getContext(), gradeField, getString(R.string.chooseGrade));
    } else {
      AndroidUtil.hideError(gradeField);
    }

    return valid;
  }
}
