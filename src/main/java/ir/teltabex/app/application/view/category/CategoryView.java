/*
 * Shows a grade as a tappable header that expands or collapses a grid of its child courses.
 * setGrade sets the header title and builds one square ChildCategoryView per course in the
 * FlexboxLayout, and it stores the grid's full height. toggle recolours the header and arrow, then
 * hands that stored height to AndroidUtil.toggleView to open or close the grid. A header tap calls
 * toggle with animation and notifies an optional OnViewExpandListener. setGrade must run before
 * toggle opens the grid, because that branch reads the grade's colour.
 */
package ir.teltabex.app.application.view.category;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;

import ir.teltabex.app.R;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.util.Validator;

public class CategoryView extends LinearLayout {

    /**
     * Set by setGrade. toggle reads its colour when opening the grid, so opening before setGrade
     * fails with a NullPointerException.
     */
    private Grade grade;

    /**
     * Target height that toggle passes to toggleView: the number of rows times the cell size, or 1
     * when the grade has no child courses.
     */
    private int flexboxLayoutHeight;

    private OnViewExpandListener listener;

    @BindView(R.id.categoryTitleTextView)
    TextView categoryTitleTextView;
    @BindView(R.id.arrowImageView)
    ImageView arrowImageView;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.categoryButton)
    View categoryButton;

    public CategoryView(Context context) {
        super(context);

        init(context);
    }

    public CategoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public CategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Inflating with this view as root attaches the layout's children here. Binding must follow,
     * because the bound views only exist after inflation.
     */
    private void init(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_category, this);
        ButterKnife.bind(this);

        setOrientation(LinearLayout.VERTICAL);
    }

    public void setGrade(Grade grade) {
        this.grade = grade;

        categoryTitleTextView.setText(grade.getName());

        if (Validator.isNullOrEmpty(grade.getChildCategories())) {
            flexboxLayoutHeight = 1;
            flexboxLayout.removeAllViews();
        } else {
            int span = getResources().getInteger(R.integer.span);
            int individualSize = AndroidUtil.getScreenWidth() / span;
            // Cells are squares of screen width divided by span, and the grid needs one row per
            // span courses, rounded up. With a width of 1080 and span 4, each cell is 270, and 6
            // courses give ceil(6 / 4.0) = 2 rows, so the height is 540. The float cast stops
            // integer division from truncating before ceil.
            flexboxLayoutHeight = (int) Math.ceil((float) grade.getChildCategories().size() / span) * individualSize;
            // Removes cells from any earlier grade, so calling setGrade again does not stack new
            // cells on old ones.
            flexboxLayout.removeAllViews();
            for (Course course : grade.getChildCategories()) {
                ChildCategoryView childCategoryView = new ChildCategoryView(getContext());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        individualSize, individualSize);
                childCategoryView.setLayoutParams(layoutParams);
                childCategoryView.setChildCategory(grade, course);
                flexboxLayout.addView(childCategoryView);

                // The grade colour is reapplied at alpha 220 of 255. Color.parseColor throws
                // IllegalArgumentException if the string is not a colour format it accepts.
                int color = Color.argb(220,
                        Color.red(Color.parseColor(grade.getColor())),
                        Color.green(Color.parseColor(grade.getColor())),
                        Color.blue(Color.parseColor(grade.getColor())));
                flexboxLayout.setBackgroundColor(color);
            }
        }
    }

    public void setOnViewExpandListener(OnViewExpandListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the measured height, so it reflects the last layout pass, not the layout params height
     * that toggle inspects.
     */
    public boolean isExpanded() {
        return flexboxLayout.getHeight() > 0;
    }

    @OnClick(R.id.categoryButton)
    public void onCategoryButtonClicked(View view) {
        // A tap always animates. The listener receives the negation of isExpanded() as read right
        // after toggle is called.
        toggle(true);

        if (listener != null) {
            listener.onViewExpanded(!isExpanded());
        }
    }

    public void toggle(boolean animate) {
        // Open or closed is decided from the layout params height that toggleView sets, not the
        // measured height. When open, the header returns to the collapsed look; otherwise it takes
        // the grade colour and an up arrow.
        boolean isExpanded = flexboxLayout.getLayoutParams().height > 0;
        if (isExpanded) {
            categoryButton.setBackgroundColor(Color.TRANSPARENT);
            categoryTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.textSecondary));
            arrowImageView.setImageResource(R.drawable.ic_arrow_down);
        } else {
            categoryButton.setBackgroundColor(Color.parseColor(grade.getColor()));
            categoryTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.textPrimary));
            arrowImageView.setImageResource(R.drawable.ic_arrow_up);
        }

        // The stored grid height and the animate flag are passed on. The header styling above has
        // already been applied immediately, whatever the animation does.
        AndroidUtil.toggleView(flexboxLayout, flexboxLayoutHeight, animate);
    }

    public interface OnViewExpandListener {
        void onViewExpanded(boolean isExpanded);
    }
}
