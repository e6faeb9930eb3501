/*
 * Shows one page of the introduction, an image, a colored title and a description, chosen from the
 * position stored in its arguments. newInstance puts the position into a Bundle. onCreate reads it
 * back, and onCreateView uses it to pick the resources. The mapping is reversed: position 0 shows
 * set 3 and position 2 shows set 1.
 */
package ir.teltabex.app.application.ui.useronboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.teltabex.app.R;

public class UserOnboardingFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Stays 0, which selects the set 3 resources, when the fragment has no arguments.
     */
    private int position;

    /**
     * The position goes into the fragment arguments, which the framework restores when it
     * recreates the fragment, so the page survives recreation.
     */
    public static UserOnboardingFragment newInstance(int sectionNumber) {
        UserOnboardingFragment fragment = new UserOnboardingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_SECTION_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_onboarding, container, false);

        ImageView imageView = rootView.findViewById(R.id.animationImageView);
        TextView titleTextView = rootView.findViewById(R.id.titleTextView);
        TextView descriptionTextView = rootView.findViewById(R.id.descriptionTextView);

        int resource, title, description, titleColor;
        // Positions map in reverse to the numbered resources, which matches the colorList order in
        // UserOnboardingActivity.
        switch (position) {
            case 0:
                resource = R.drawable.onboarding3;
                title = R.string.onboardingTitle3;
                titleColor = R.color.onboardingColor3;
                description = R.string.onboardingDescription3;
                break;

            case 1:
                resource = R.drawable.onboarding2;
                title = R.string.onboardingTitle2;
                titleColor = R.color.onboardingColor2;
                description = R.string.onboardingDescription2;
                break;

            case 2:
                resource = R.drawable.onboarding1;
                title = R.string.onboardingTitle1;
                titleColor = R.color.onboardingColor1;
                description = R.string.onboardingDescription1;
                break;

            // Any position other than 0 to 2 falls back to set 1, the same as position 2.
            default:
                resource = R.drawable.onboarding1;
                title = R.string.onboardingTitle1;
                titleColor = R.color.onboardingColor1;
                description = R.string.onboardingDescription1;
                break;
        }
        imageView.setImageResource(resource);
        titleTextView.setText(getString(title));
        // titleColor holds a resource id, not a color, so it must be resolved through
        // ContextCompat.getColor.
        titleTextView.setTextColor(ContextCompat.getColor(getContext(), titleColor));
        descriptionTextView.setText(getString(description));

        return rootView;
    }
}
