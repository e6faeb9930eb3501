package ir.teltabex.app.application.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;

import ir.teltabex.app.R;
import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class AndroidUtil {
    private static final String FONT_PATH = "fonts/IRANSansMobile.ttf";

    private static Gson gson;

    /**
     * The one Gson used for API bodies and for the profile cached in the account. JSON keys are
     * the field names.
     */
    public static synchronized Gson getConfiguredGson() {
        if (gson == null) gson = new Gson();
        return gson;
    }

    /**
     * Joins the messages of the errors, one a line; null errors and messages are skipped. With no
     * message at all the generic failure text is returned.
     */
    public static String appendErrorMessages(Context context, ArrayList<ApiError> apiErrors) {
        StringBuilder builder = new StringBuilder();
        if (apiErrors != null) {
            for (ApiError apiError : apiErrors) {
                if (apiError == null || apiError.getMessage() == null) continue;
                if (builder.length() > 0) builder.append('\n');
                builder.append(apiError.getMessage());
            }
        }
        return builder.length() > 0 ? builder.toString() : context.getString(R.string.failure);
    }

    /**
     * Shows the message in a Snackbar found from the anchor. When no Snackbar can be made from it, a
     * Toast shows the message instead.
     */
    public static void showSnack(View anchor, String message, String action, View.OnClickListener listener) {
        try {
            Snackbar snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG);
            if (action != null) snackbar.setAction(action, listener);
            snackbar.show();
            return;
        } catch (IllegalArgumentException ignored) {
            // No parent the Snackbar can sit in, e.g. a list row that has been recycled.
        }
        Toast.makeText(anchor.getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the error under the field. Always returns false, so callers can write
     * valid &= showError(...).
     */
    public static boolean showError(Context context, TextInputLayout textInputLayout, String error) {
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(error);
        return false;
    }

    public static void hideError(TextInputLayout textInputLayout) {
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
    }

    public static void hideSoftKeyboard(Context context, EditText editText) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Shows the button with the design library's scale animation.
     */
    public static void showFab(Context context, FloatingActionButton fab) {
        fab.show();
    }

    public static void hideFab(Context context, FloatingActionButton fab) {
        fab.hide();
    }

    /**
     * Puts the favourite selector on the view and moves it to the liked (activated) or unliked
     * state. The selector needs API 21.
     */
    public static void likeAnimation(ImageView imageView, boolean liked) {
        imageView.setImageResource(R.drawable.animated_selector_favorite);
        imageView.setActivated(liked);
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Sets the app font on the titles of the menu's items.
     */
    public static void customizeMenuItem(Context context, Menu menu) {
        Typeface typeface = TypefaceUtils.load(context.getAssets(), FONT_PATH);
        if (typeface == null) return;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            if (menuItem.getTitle() == null) continue;
            SpannableString title = new SpannableString(menuItem.getTitle());
            title.setSpan(TypefaceUtils.getSpan(typeface), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            menuItem.setTitle(title);
        }
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Collapses the view to height 0 when its layout height is above 0, otherwise expands it to
     * expandedHeight.
     */
    public static void toggleView(final View view, int expandedHeight, boolean animate) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int targetHeight = layoutParams.height > 0 ? 0 : expandedHeight;
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofInt(Math.max(layoutParams.height, 0), targetHeight);
            animator.setDuration(view.getResources().getInteger(android.R.integer.config_shortAnimTime));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParams.height = (Integer) animation.getAnimatedValue();
                    view.setLayoutParams(layoutParams);
                }
            });
            animator.start();
        } else {
            layoutParams.height = targetHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Picks the grade with gradeId (or, when the video has no such grade, the first grade that has
     * one of the courses, else the first grade) and the first course under that grade (else the
     * first course), and passes both to the filter at once. Nothing is called when either list is
     * empty.
     */
    public static void getGradeAndCourse(List<Grade> grades, List<Course> courses, Long gradeId,
                                         GradeAndCourseFilter filter) {
        if (grades == null || grades.isEmpty() || courses == null || courses.isEmpty()) return;
        Grade grade = null;
        for (Grade candidate : grades) {
            if (candidate.getId() != null && candidate.getId().equals(gradeId)) {
                grade = candidate;
                break;
            }
        }
        if (grade == null) {
            for (Grade candidate : grades) {
                if (findCourse(courses, candidate) != null) {
                    grade = candidate;
                    break;
                }
            }
        }
        if (grade == null) grade = grades.get(0);
        Course course = findCourse(courses, grade);
        if (course == null) course = courses.get(0);
        filter.onGradeAndCourseFiltered(grade, course);
    }

    private static Course findCourse(List<Course> courses, Grade grade) {
        for (Course course : courses) {
            if (course.getParentId() != null && course.getParentId().equals(grade.getId())) return course;
        }
        return null;
    }

    public interface Notifier {
        void showError(String message);

        void showError(ArrayList<ApiError> apiErrors);

        void showError(Throwable throwable);
    }

    public interface GradeAndCourseFilter {
        void onGradeAndCourseFiltered(Grade grade, Course course);
    }
}
