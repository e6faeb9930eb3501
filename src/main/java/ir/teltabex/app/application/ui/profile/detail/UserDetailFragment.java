/*
 * Shows the user's profile fields as a stack of SegmentFieldView rows on the profile screen's last
 * page. onCreateView shows the progress bar and asks the presenter for the user. The presenter
 * answers by calling showUserDetail in the same call, which hides the bar and rebuilds every row.
 * The adapter's setUser triggers the same reload after the profile changes.
 */
package ir.teltabex.app.application.ui.profile.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.application.view.SegmentFieldView;
import ir.teltabex.app.business.model.User;

public class UserDetailFragment extends Fragment implements UserDetailContract.View {
    @BindView(R.id.userDetailContainer) LinearLayout userDetailContainer;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    private UserDetailContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new UserDetailPresenter(this, getContext());
        // Because the instance is retained, onCreate is not repeated on rotation, so the presenter
        // made above survives while onCreateView runs again for the new view.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_user_detail, container, false);
        ButterKnife.bind(this, view);

        progressBar.setVisibility(android.view.View.VISIBLE);
        // The presenter replies synchronously through showUserDetail, so the bar is hidden again
        // before this method returns.
        presenter.getUser();

        return view;
    }

    @Override
    public void showUserDetail(User user) {
        progressBar.setVisibility(android.view.View.GONE);
        // Clears rows from a previous load so that repeated calls replace them rather than adding
        // duplicates.
        while (userDetailContainer.getChildCount() > 0) {
            userDetailContainer.removeViewAt(0);
        }

        // A null or empty phone number gets no row; a shown number is prefixed with the
        // R.string.zero text.
        if ((user.getPhoneNumber() != null) && (!user.getPhoneNumber().isEmpty())) {
            SegmentFieldView segmentFieldView1 = new SegmentFieldView(getContext());
            segmentFieldView1.addField(getString(R.string.zero) + user.getPhoneNumber(), getString(R.string.phoneNumber));
            segmentFieldView1.setIconResource(R.drawable.ic_phone_primary);
            userDetailContainer.addView(segmentFieldView1);
        }

        if ((user.getEmail() != null) && (!user.getEmail().isEmpty())) {
            SegmentFieldView segmentFieldView2 = new SegmentFieldView(getContext());
            segmentFieldView2.addField(user.getEmail(), getString(R.string.email));
            segmentFieldView2.setIconResource(R.drawable.ic_mail_primary);
            userDetailContainer.addView(segmentFieldView2);
        }

        if (user.getGender() != null) {
            SegmentFieldView segmentFieldView3 = new SegmentFieldView(getContext());
            // Any gender other than MALE is shown with the female label.
            segmentFieldView3.addField(user.getGender() == User.Gender.MALE ? getString(R.string.male) : getString(R.string.female), getString(R.string.gender));
            segmentFieldView3.setIconResource(R.drawable.ic_person_primary);
            userDetailContainer.addView(segmentFieldView3);
        }

        // This row appears when any of province, city or address is non-null; the address field is
        // added even when only province or city is set.
        if ((user.getProvince() != null) || (user.getCity() != null) || (user.getAddress() != null)) {
            SegmentFieldView segmentFieldView4 = new SegmentFieldView(getContext());
            if (user.getProvince() != null)
                segmentFieldView4.addField(user.getProvince().getName(), getString(R.string.province));
            if (user.getCity() != null)
                segmentFieldView4.addField(user.getCity().getName(), getString(R.string.city));
            segmentFieldView4.addField(user.getAddress(), getString(R.string.address));
            segmentFieldView4.setIconResource(R.drawable.ic_location_primary);
            userDetailContainer.addView(segmentFieldView4);
        }

        // Age is an object that may be null, and 0 counts as unset. With age null no row appears,
        // even if a grade is set. With age 0 and a grade, the row holds only the grade. With age 0
        // and no grade, nothing is shown.
        if ((user.getAge() != null) && ((user.getAge() != 0) || (user.getGrade() != null))) {
            SegmentFieldView segmentFieldView5 = new SegmentFieldView(getContext());
            if (user.getAge() != 0)
                segmentFieldView5.addField(String.valueOf(user.getAge()), getString(R.string.age));
            if (user.getGrade() != null)
                segmentFieldView5.addField(user.getGrade().getName(), getString(R.string.grade));
            segmentFieldView5.setIconResource(R.drawable.ic_date_primary);
            userDetailContainer.addView(segmentFieldView5);
        }

        // The description row appears only for non-empty text.
        if ((user.getDescription() != null) && (!user.getDescription().isEmpty())) {
            SegmentFieldView segmentFieldView6 = new SegmentFieldView(getContext());
            segmentFieldView6.addField(user.getDescription(), getString(R.string.description));
            segmentFieldView6.setIconResource(R.drawable.ic_description_primary);
            userDetailContainer.addView(segmentFieldView6);
        }
    }

    /**
     * Called through the adapter after a fresh user arrives; reloads from AccountHelper and
     * redraws. Before its view exists there is nothing to redraw: onCreateView loads the user.
     */
    public void setUser() {
        if (getView() == null) return;
        presenter.getUser();
    }
}
