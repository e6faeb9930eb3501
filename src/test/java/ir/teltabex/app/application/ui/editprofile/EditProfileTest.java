/*
 * Drives the profile editor end to end through the AppHost rule and its fake server. openEdit
 * signs in, opens the profile and taps its floating button; each test then acts on the editor and
 * reads back what the profile shows. pick waits until a chooser activity is on top and its list
 * holds a row with the wanted text, then taps it, using row to find that text. savedDetail waits
 * for the profile to return and reads its detail container. One test holds the city request on the
 * server so that the chooser can be seen before the answer comes.
 */
package ir.teltabex.app.application.ui.editprofile;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.choosecity.ChooseCityDialogActivity;
import ir.teltabex.app.application.ui.choosegrade.ChooseGradeDialogActivity;
import ir.teltabex.app.application.ui.chooseprovince.ChooseProvinceDialogActivity;
import ir.teltabex.app.application.ui.profile.ProfileActivity;

import static ir.teltabex.app.AppHost.shownTexts;
import static ir.teltabex.app.application.ui.profile.ProfileTest.openProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Editing the profile: the stored values, the province, city and grade choosers, saving and its errors.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own AppHost with its own
     * app and server.
     */
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Signs in as the first test account and goes through the profile screen, so the editor is
     * opened as a user would open it; returns the editor once it is on top.
     */
    private EditProfileActivity openEdit() throws Exception {
        host.signIn("9120000001", "secret1");
        openProfile(host);
        host.click(R.id.fab);
        return host.waitFor(EditProfileActivity.class);
    }

    /** Taps the chooser's row with that text once the list has come. */
    private void pick(Class<?> chooser, String text) {
        // Both conditions are needed: the chooser can be on top while its list is still empty, and
        // a click then would find no row. The row is looked up again on the next line because the
        // lambda's result is not kept.
        host.waitFor(() -> chooser.isInstance(host.top()) && row(host.find(R.id.itemsRecyclerView), text) != null);
        row(host.find(R.id.itemsRecyclerView), text).performClick();
        host.pump();
    }

    /**
     * Depth-first search in child index order that returns the first TextView whose characters
     * equal text exactly, or null when no view in the subtree matches.
     */
    private static View row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // The instanceof test sits in the loop condition, so a plain View runs no iterations and
        // falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private String savedDetail() {
        host.waitFor(ProfileActivity.class);
        // The half second gives the reloaded detail time to be bound after the save. In the
        // compared strings, each shown text is followed by "|".
        host.settle(500);
        return shownTexts(host.find(R.id.userDetailContainer));
    }

    @Test
    public void editedProfileIsSavedAndShownOnProfile() throws Exception {
        EditProfileActivity edit = openEdit();
        // The editor starts from the stored profile. The "||" is an empty text, with the save
        // button's label after it.
        assertEquals("ویرایش پروفایل|علی|رضایی|مرد|زن|7|ali@example.com|تهران|تهران|تهران، خیابان آزادی|پایه اول||ذخیره|",
                shownTexts(edit.getWindow().getDecorView()));
        // The stored gender is male, so that radio button starts checked.
        assertEquals(R.id.maleRadioButton, ((RadioGroup) host.find(R.id.genderRadioGroup)).getCheckedRadioButtonId());

        host.click(R.id.provinceTextView);
        // Choosing a province opens the city chooser by itself, so the test picks a city next
        // without tapping the city field.
        pick(ChooseProvinceDialogActivity.class, "فارس");
        // The city chooser follows with the cities of the chosen province only.
        pick(ChooseCityDialogActivity.class, "شیراز");
        host.waitFor(EditProfileActivity.class);
        host.click(R.id.gradeTextView);
        pick(ChooseGradeDialogActivity.class, "پایه دوم");
        host.waitFor(EditProfileActivity.class);
        host.type(R.id.firstNameField, "علیرضا");
        host.type(R.id.descriptionField, "دانش‌آموز");
        host.click(R.id.femaleRadioButton);
        host.click(R.id.saveButton);

        // The detail pairs each value with its label, and the phone shows in Persian digits. The
        // new gender, province, city, grade and description appear, while email, address and age
        // keep their stored values. The changed first name shows only in the title checked below.
        assertEquals("۰۹۱۲۰۰۰۰۰۰۱|شماره موبایل|ali@example.com|ایمیل|زن|جنسیت|فارس|استان|شیراز|شهر|"
                + "تهران، خیابان آزادی|نشانی|۷|سن|پایه دوم|پایه‌ی تحصیلی|دانش‌آموز|درباره|", savedDetail());
        assertEquals("علیرضا رضایی", ((CollapsingToolbarLayout) host.find(R.id.collapsingToolbarLayout)).getTitle());
    }

    @Test
    public void cityChooserListsOnlyTheChosenProvincesCities() throws Exception {
        openEdit();
        host.click(R.id.cityTextView);
        // First sets a city of the stored province, so the city field holds a value before the
        // province changes.
        pick(ChooseCityDialogActivity.class, "شهریار");
        host.waitFor(EditProfileActivity.class);
        // The server keeps the City/GetCites request unanswered until release, so the chooser can
        // be looked at before the answer.
        host.server.hold("City/GetCites");
        host.click(R.id.provinceTextView);
        pick(ChooseProvinceDialogActivity.class, "فارس");
        host.waitFor(ChooseCityDialogActivity.class);
        // Gives the chooser time to show whatever rows it already has before the held answer is
        // let go.
        host.settle(300);
        // Until the server answers, the chooser shows the cities of Fars it already knows: none.
        assertEquals("", shownTexts(host.find(R.id.itemsRecyclerView)));
        host.server.release();
        pick(ChooseCityDialogActivity.class, "شیراز");
    }

    @Test
    public void serverErrorOnSaveShowsItsMessage() throws Exception {
        EditProfileActivity edit = openEdit();
        // An email with no top-level domain; the server refuses the save and the test expects its
        // message shown verbatim in a snackbar.
        host.type(R.id.emailField, "ali@example");
        host.click(R.id.saveButton);
        host.waitFor(() -> host.snackText() != null);
        assertEquals("نشانی ایمیل نامعتبر است", host.snackText());
        // After the error the editor stays on top with save enabled again, so the user can correct
        // the field and retry.
        assertTrue(host.top() == edit && host.find(R.id.saveButton).isEnabled());
    }

    @Test
    public void profileRecreatedByRotationStillShowsTheEdit() throws Exception {
        host.signIn("9120000001", "secret1");
        // recreate rebuilds the profile activity as a rotation does, and the edit is then started
        // from the new instance.
        openProfile(host).recreate();
        host.settle(300);
        host.click(R.id.fab);
        host.waitFor(EditProfileActivity.class);
        host.type(R.id.lastNameField, "رضوی");
        host.type(R.id.ageField, "8");
        host.click(R.id.saveButton);
        // The new age must reach the recreated profile (8 in Persian digits), with no failure
        // snackbar.
        assertTrue(savedDetail().contains("|۸|سن|"));
        assertNull(host.snackText());
    }
}
