/*
 * Shows a contact screen whose buttons each hand off to another app through an implicit intent.
 * Two buttons open the dialer with a phone number, one opens a mail composer with a feedback
 * subject, and one opens a map search. onCreate binds the layout's click handlers through
 * ButterKnife before setting the toolbar title.
 */
package ir.teltabex.app.application.ui.contactus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;

public class ContactUsActivity extends BaseActivity {
    private static final String DRIQ_PHONE = "02100000000";
    private static final String DRIQ_TECH_PHONE = "02100000001";
    private static final String DRIQ_EMAIL = "info@company.example";
    private static final String GEO_LOCATION = "geo:0,0?q=Sample+Building+Example+Street";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.contactUs));
    }

    /* ButterKnife Click Listeners Case */
    @OnClick(R.id.driqPhoneButton)
    public void onDriqPhoneClick() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + DRIQ_PHONE));
        startActivity(intent);
    }

    @OnClick(R.id.driqTechnicalPhoneButton)
    public void onDriqTechnicalPhoneClick() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + DRIQ_TECH_PHONE));
        startActivity(intent);
    }

    @OnClick(R.id.driqEmailButton)
    public void onDriqEmailClick() {
        Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
        mailIntent.setType("plain/text");
        mailIntent.setData(Uri.parse("mailto:" + DRIQ_EMAIL));
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedbackSubject));

        // queryIntentActivities lists the apps that can handle the mail intent; with none, the
        // click does nothing instead of throwing ActivityNotFoundException.
        boolean isIntentSafe = getPackageManager().queryIntentActivities(mailIntent, 0).size() > 0;
        if (isIntentSafe)
            startActivity(mailIntent);
    }

    @OnClick(R.id.driqMap)
    public void onDriqMapClick() {
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        mapIntent.setData(Uri.parse(GEO_LOCATION));
        // resolveActivity returns null when no app handles geo URIs, so the button then does
        // nothing.
        if (mapIntent.resolveActivity(getPackageManager()) != null)
            startActivity(mapIntent);
    }
}
