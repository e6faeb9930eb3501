/*
 * A LinearLayout that inflates view_segment_field into itself and shows an icon next to any number
 * of content and title text pairs. init must run before setIconResource or addField, because both
 * use fields that ButterKnife.bind fills in. Each addField call appends two new TextViews to
 * fieldContainer, content first and then title, so n calls leave 2n children in call order.
 */
package ir.teltabex.app.application.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.R;
import ir.teltabex.app.util.TextUtil;

/**
 * View for showing fields on section view
 */
public class SegmentFieldView extends LinearLayout {

    @BindView(R.id.fieldIcon)
    ImageView fieldIcon;

    @BindView(R.id.fieldContainer)
    LinearLayout fieldContainer;

    public SegmentFieldView(Context context) {
        super(context);
        init(context);
    }

    public SegmentFieldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SegmentFieldView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SegmentFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Initial LinearLayout Components
     *
     * @param context input context for initialing
     */
    private void init(Context context) {
        // Inflating with this as the root attaches the layout's children directly under this view.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_segment_field, this);

        // Binding has to come after inflation because it looks up the inflated child ids.
        ButterKnife.bind(this);
    }

    /**
     * Set icon resource for set icon image
     *
     * @param resource Drawable resource for set on image view
     */
    public void setIconResource(int resource) {
        fieldIcon.setImageResource(resource);
    }

    /**
     * Add content and a title for it on the view
     *
     * @param content Content text
     * @param title   Title text
     */
    public void addField(String content, String title) {
        // The font is loaded from assets on every call and shared by the two TextViews made in
        // this call.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSansMobile.ttf");

        TextView contentTextView = new TextView(getContext());
        contentTextView.setTypeface(typeface);
        // Text is right-aligned, and padding is applied only on the left and top.
        contentTextView.setGravity(Gravity.RIGHT);
        contentTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        // The content text gets medium top padding, while the title below it gets only extraSmall,
        // so each title sits close under its content.
        contentTextView.setPadding(getContext().getResources().getDimensionPixelOffset(R.dimen.medium), getContext().getResources().getDimensionPixelOffset(R.dimen.medium), 0, 0);
        // Both strings pass through TextUtil.convertToPersianNumbers before they are shown.
        contentTextView.setText(TextUtil.convertToPersianNumbers(content));

        // Adding the content before the title fixes the display order of each pair in the
        // container.
        fieldContainer.addView(contentTextView);

        TextView titleTextView = new TextView(getContext());
        titleTextView.setTypeface(typeface);
        titleTextView.setGravity(Gravity.RIGHT);
        titleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.textSecondary));
        titleTextView.setPadding(getContext().getResources().getDimensionPixelOffset(R.dimen.medium), getContext().getResources().getDimensionPixelOffset(R.dimen.extraSmall), 0, 0);
        titleTextView.setText(TextUtil.convertToPersianNumbers(title));

        fieldContainer.addView(titleTextView);
    }
}
