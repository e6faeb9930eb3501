/*
 * Loads the user through the presenter, fills the text fields, gender radio and three picker rows,
 * and keeps that User as the copy being edited. Province, city and grade are picked in dialog
 * activities started for result; each result is written into user and the picker rows are redrawn.
 * Saving copies the fields into user, disables the save button and hands user to the presenter,
 * which answers with userDataUpdated or with one of the showError methods that enable the button
 * again.
 */
package ir.teltabex.app.application.ui.editprofile;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;
import ir.teltabex.app.application.Constants;
import ir.teltabex.app.application.ui.choosecity.ChooseCityDialogActivity;
import ir.teltabex.app.application.ui.choosegrade.ChooseGradeDialogActivity;
import ir.teltabex.app.application.ui.chooseprovince.ChooseProvinceDialogActivity;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.view.EditableFieldView;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

/**
 * Edits the stored profile and sends it; RESULT_OK tells the profile screen to reload.
 */
public class EditProfileActivity extends BaseActivity implements EditProfileContract.View, View.OnClickListener {
    /**
     * Request codes that tell onActivityResult which picker has returned.
     */
    private static final int SELECT_PROVINCE = 1;
    private static final int SELECT_CITY = 2;
    private static final int SELECT_GRADE = 3;

    private EditableFieldView firstNameField;
    private EditableFieldView lastNameField;
    private EditableFieldView ageField;
    private EditableFieldView emailField;
    private EditableFieldView addressField;
    private EditableFieldView descriptionField;
    private RadioGroup genderRadioGroup;
    private TextView provinceTextView;
    private TextView cityTextView;
    private TextView gradeTextView;
    private View saveButton;

    private EditProfileContract.Presenter presenter;
    /**
     * Null until showUserData receives a profile; save and onActivityResult return early while it
     * is null.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        initToolbar(getString(R.string.editProfile));
        firstNameField = initField(R.id.firstNameField, R.string.firstName, InputType.TYPE_CLASS_TEXT);
        lastNameField = initField(R.id.lastNameField, R.string.lastName, InputType.TYPE_CLASS_TEXT);
        ageField = initField(R.id.ageField, R.string.age, InputType.TYPE_CLASS_NUMBER);
        // Caps input at three characters, so the number save parses has at most three digits.
        ageField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        emailField = initField(R.id.emailField, R.string.email,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        addressField = initField(R.id.addressField, R.string.address, InputType.TYPE_CLASS_TEXT);
        descriptionField = initField(R.id.descriptionField, R.string.description,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        genderRadioGroup = findViewById(R.id.genderRadioGroup);
        ((RadioButton) findViewById(R.id.maleRadioButton)).setText(R.string.male);
        ((RadioButton) findViewById(R.id.femaleRadioButton)).setText(R.string.female);
        provinceTextView = findViewById(R.id.provinceTextView);
        cityTextView = findViewById(R.id.cityTextView);
        gradeTextView = findViewById(R.id.gradeTextView);
        saveButton = findViewById(R.id.saveButton);
        provinceTextView.setOnClickListener(this);
        cityTextView.setOnClickListener(this);
        gradeTextView.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        presenter = new EditProfilePresenter(this, this);
        // The answer arrives through showUserData, with null when there is no profile.
        presenter.getUserData();
    }

    private EditableFieldView initField(int id, int hint, int inputType) {
        EditableFieldView field = findViewById(id);
        // The hint goes on the TextInputLayout so it floats above the text; the keyboard type goes
        // on the inner EditText.
        field.getTextInputLayout().setHint(getString(hint));
        field.getEditText().setInputType(inputType);
        return field;
    }

    @Override
    public void showUserData(User user) {
        if (user == null) {
            // With no profile there is nothing to edit, so the screen closes.
            finish();
            return;
        }
        this.user = user;
        firstNameField.getEditText().setText(user.getFirstName());
        lastNameField.getEditText().setText(user.getLastName());
        // A null age leaves the field empty instead of showing the word null.
        ageField.getEditText().setText(user.getAge() == null ? null : String.valueOf(user.getAge()));
        emailField.getEditText().setText(user.getEmail());
        addressField.getEditText().setText(user.getAddress());
        descriptionField.getEditText().setText(user.getDescription());
        // Neither branch runs for an unset gender, so no radio button is checked.
        if (user.getGender() == User.Gender.MALE)
            genderRadioGroup.check(R.id.maleRadioButton);
        else if (user.getGender() == User.Gender.FEMALE)
            genderRadioGroup.check(R.id.femaleRadioButton);
        showPlaces();
    }

    /**
     * Each picker row shows the chosen name, or its label while nothing is chosen.
     */
    private void showPlaces() {
        provinceTextView.setText(user.getProvince() == null ? getString(R.string.province) : user.getProvince().getName());
        cityTextView.setText(user.getCity() == null ? getString(R.string.city) : user.getCity().getName());
        gradeTextView.setText(user.getGrade() == null ? getString(R.string.grade) : user.getGrade().getName());
    }

    @Override
    public void onClick(View v) {
        // One listener serves four views, so it tells them apart by identity.
        if (v == provinceTextView) {
            startActivityForResult(new Intent(this, ChooseProvinceDialogActivity.class), SELECT_PROVINCE);
        } else if (v == cityTextView) {
            chooseCity();
        } else if (v == gradeTextView) {
            startActivityForResult(new Intent(this, ChooseGradeDialogActivity.class), SELECT_GRADE);
        } else if (v == saveButton) {
            save();
        }
    }

    /**
     * Cities are listed per province, so without a province the province is asked first.
     */
    private void chooseCity() {
        if (user.getProvince() == null) {
            startActivityForResult(new Intent(this, ChooseProvinceDialogActivity.class), SELECT_PROVINCE);
            return;
        }
        Intent intent = new Intent(this, ChooseCityDialogActivity.class);
        // getId is cast to long, so the city dialog must read this extra as a long.
        intent.putExtra(Constants.KEY_PROVINCE_ID, (long) user.getProvince().getId());
        startActivityForResult(intent, SELECT_CITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, a missing result or a profile not yet loaded leaves everything
        // unchanged.
        if (resultCode != RESULT_OK || data == null || user == null) return;
        switch (requestCode) {
            case SELECT_PROVINCE:
                user.setProvince(data.getParcelableExtra(Constants.KEY_PROVINCE));
                // A city of the old province no longer fits; the new province's cities come next.
                user.setCity(null);
                showPlaces();
                // Example: choosing a new province after a city was set nulls the city, shows the
                // city label, and chooseCity then opens the city list for the new province.
                chooseCity();
                break;
            case SELECT_CITY:
                user.setCity(data.getParcelableExtra(Constants.KEY_CITY));
                showPlaces();
                break;
            case SELECT_GRADE:
                user.setGrade(data.getParcelableExtra(Constants.KEY_GRADE));
                showPlaces();
                break;
        }
    }

    private void save() {
        if (user == null) return;
        user.setFirstName(firstNameField.getContent());
        user.setLastName(lastNameField.getContent());
        String age = ageField.getContent();
        // An empty field clears the age; otherwise the text is parsed, so "25" becomes 25.
        user.setAge(age == null || age.isEmpty() ? null : Integer.valueOf(age));
        user.setEmail(emailField.getContent());
        user.setAddress(addressField.getContent());
        user.setDescription(descriptionField.getContent());
        int genderId = genderRadioGroup.getCheckedRadioButtonId();
        // No checked button gives -1, which matches neither id, so gender becomes null.
        user.setGender(genderId == R.id.maleRadioButton ? User.Gender.MALE
                : genderId == R.id.femaleRadioButton ? User.Gender.FEMALE : null);
        // Stays disabled until the presenter answers, so another tap cannot send the same update
        // twice.
        saveButton.setEnabled(false);
        presenter.updateUserData(user);
    }

    @Override
    public void userDataUpdated() {
        // The result is set before finish so it reaches the calling screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(ArrayList<ApiError> apiErrors) {
        // Server-side errors are shown from the returned list; a thrown failure below shows a
        // generic text instead.
        saveButton.setEnabled(true);
        AndroidUtil.showSnack(saveButton, AndroidUtil.appendErrorMessages(this, apiErrors), null, null);
    }

    @Override
    public void showError(Throwable throwable) {
        saveButton.setEnabled(true);
        AndroidUtil.showSnack(saveButton, getString(R.string.failure), null, null);
    }
}
