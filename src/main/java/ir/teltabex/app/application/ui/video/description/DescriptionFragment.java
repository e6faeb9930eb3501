/*
 * Shows a video's description and, for each of the video's grades, a tappable row with a "grade -
 * course" label and a course icon that opens CourseVideosActivity for that course. The video can
 * arrive through update before or after the view is inflated. Both onCreateView and update
 * therefore call ifDataAndViewIsReadyShow, which does nothing until the bound views and the video
 * are both present.
 */
package ir.teltabex.app.application.ui.video.description;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import ir.teltabex.app.R;
import ir.teltabex.app.application.Constants;
import ir.teltabex.app.application.ui.coursevideos.CourseVideosActivity;
import ir.teltabex.app.application.ui.video.Updatable;
import ir.teltabex.app.application.view.CourseIconView;
import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.util.TextUtil;

public class DescriptionFragment extends Fragment implements Updatable {

  @BindView(R.id.coursesIconsFlexboxLayout) FlexboxLayout coursesIconsFlexboxLayout;
  @BindView(R.id.chipsFlexboxLayout) FlexboxLayout chipsFlexboxLayout;
  @BindView(R.id.descriptionTextView) TextView descriptionTextView;

  /**
   * Set in onCreateView only after ButterKnife has bound the views, so the bound fields are filled
   * whenever this is true.
   */
  private boolean viewInitialized;
  private Video video;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The retained instance keeps the video field across configuration changes, so a recreated
    // view can be filled without another update call.
    setRetainInstance(true);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_description, container, false);
    ButterKnife.bind(this, rootView);

    viewInitialized = true;
    ifDataAndViewIsReadyShow();

    return rootView;
  }

  @Override
  public void update(Video video) {
    this.video = video;

    ifDataAndViewIsReadyShow();
  }

  private void ifDataAndViewIsReadyShow() {
    // Either order of arrival works: whichever call supplies the second missing piece builds the
    // rows.
    if (viewInitialized && video != null) {
      for (Grade grade : video.getGrades()) {
        for (Course course : video.getCourses()) {
          // Courses are matched to grades by calling equals on the course's parent id with the
          // grade id, so getParentId must not return null here.
          if (course.getParentId().equals(grade.getId())) {

            LinearLayout courseLayout = new LinearLayout(getContext());
            courseLayout.setOrientation(LinearLayout.HORIZONTAL);
            courseLayout.setGravity(Gravity.CENTER_VERTICAL);
            courseLayout.setPadding(0, 0, 0,
                getResources().getDimensionPixelSize(R.dimen.small));

            Typeface font = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/IRANSansMobile.ttf");

            TextView courseTextView = new TextView(getContext());
            // Color.parseColor throws IllegalArgumentException when the grade color is not in a
            // form it accepts, such as "#RRGGBB".
            courseTextView.setTextColor(Color.parseColor(grade.getColor()));
            courseTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.small), 0,
                getResources().getDimensionPixelSize(R.dimen.small), 0);
            // The label joins grade and course name with " - ", and its digits go through
            // TextUtil.convertToPersianNumbers.
            courseTextView.setText(TextUtil.convertToPersianNumbers(
                String.format("%s - %s", grade.getName(), course.getName())));
            // getDimension already returns pixels, so the size is given in COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            courseTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.textSmall));
            courseTextView.setTypeface(font);
            courseLayout.addView(courseTextView);

            CourseIconView courseIconView = new CourseIconView(getContext());
            courseIconView.setCourse(grade, course);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.courseLogoSize),
                getResources().getDimensionPixelSize(R.dimen.courseLogoSize));
            courseIconView.setLayoutParams(layoutParams);
            courseLayout.addView(courseIconView);

            // The listener captures this grade and course and passes the course id, the grade
            // itself and the same "grade - course" title, without the digit conversion, to
            // CourseVideosActivity.
            courseLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                Intent goToCourseVideosActivity = new Intent(getContext(), CourseVideosActivity.class);
                goToCourseVideosActivity.putExtra(Constants.KEY_COURSE_ID, course.getId());
                goToCourseVideosActivity.putExtra(Constants.KEY_GRADE, grade);
                goToCourseVideosActivity.putExtra(Constants.KEY_COURSE_TITLE, grade.getName() + " - " + course.getName());
                getContext().startActivity(goToCourseVideosActivity);
              }
            });

            coursesIconsFlexboxLayout.addView(courseLayout);


            // Only the first matching course is shown per grade. With grades A and B, courses c1
            // and c2 under A, and c3 under B, the rows are A - c1 and B - c3.
            break;
          }
        }
      }

      // The description is set even when no course matches any grade, in which case the icon
      // layout gets no rows.
      descriptionTextView.setText(video.getDescription());
      coursesIconsFlexboxLayout.setClickable(false);

    }
  }
}
