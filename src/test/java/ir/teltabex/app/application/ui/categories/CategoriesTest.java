/*
 * Robolectric tests of the categories screen, opened from home's menu, driving its grade list with
 * clicks and scrolls. expand clicks a grade's category button, runs one second of looper time and
 * returns the flexbox height of the other of the first two rows. That height shows whether
 * expanding one grade collapsed the other. The second test adds grades to the fake server's seeded
 * store so the list scrolls. It then checks that an expanded grade is still open after being
 * scrolled away and back.
 */
package ir.teltabex.app.application.ui.categories;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.teltabex.app.application.ui.coursevideos.CourseVideosActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;
import ir.teltabex.app.SeedData;
import ir.teltabex.app.application.ui.home.HomeActivity;

import static ir.teltabex.app.AppHost.texts;
import static ir.teltabex.app.AppHost.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Categories: the grades, each expanding into its courses (one at a time); a course opens its videos.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * position must be 0 or 1: the height is read from row 1 - position, so expand(list, 0)
     * returns row 1's height.
     */
    private int expand(RecyclerView list, int position) {
        list.getChildAt(position).findViewById(R.id.categoryButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.pump();
        return list.getChildAt(1 - position).findViewById(R.id.flexboxLayout).getHeight();
    }

    @Test
    public void gradeExpandsIntoCourses() throws Exception {
        host.signIn("9120000001", "secret1");
        host.waitFor(HomeActivity.class);
        host.menu(R.id.actionCategories);
        host.waitFor(CategoriesActivity.class);
        RecyclerView list = (RecyclerView) host.find(R.id.categoriesRecyclerView);
        // The seeded store has three grades.
        host.waitFor(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("پایه اول", "پایه دوم", "پایه سوم"), texts(list, R.id.categoryTitleTextView));
        expand(list, 1);
        // Opening the first grade closes the second.
        assertEquals(0, expand(list, 0));
        assertTrue(list.getChildAt(0).findViewById(R.id.flexboxLayout).getHeight() > 0);
        assertEquals(Arrays.asList("ریاضی", "علوم", "فارسی"), texts(list.getChildAt(0), R.id.childTitleTextView));
        ((android.view.View) views(list.getChildAt(0), R.id.childTitleTextView).get(1).getParent()).performClick();
        assertEquals("پایه اول - علوم", host.waitFor(CourseVideosActivity.class).getSupportActionBar().getTitle());
    }

    /** The expanded grade, scrolled off and back, was expanded and at once collapsed again. */
    @Test
    @SuppressWarnings("unchecked")
    public void expandedGradeStaysOpenWhenScrolledBack() throws Exception {
        // Twelve grades, so the list scrolls.
        Map<Long, JsonObject> grades = (Map<Long, JsonObject>) SeedData.store(host.server, "grades");
        // Ids 4 to 12 are added, each a copy of grade 1 made by reparsing its JSON, so setting the
        // id leaves grade 1 unchanged.
        for (long id = 4; id <= 12; id++) {
            JsonObject grade = new JsonParser().parse(grades.get(1L).toString()).getAsJsonObject();
            grade.addProperty("id", id);
            grades.put(id, grade);
        }
        host.signIn("9120000001", "secret1");
        host.waitFor(HomeActivity.class);
        host.menu(R.id.actionCategories);
        host.waitFor(CategoriesActivity.class);
        RecyclerView list = (RecyclerView) host.find(R.id.categoriesRecyclerView);
        host.waitFor(() -> list.getChildCount() > 2);
        expand(list, 0);
        // As a finger would: down until the grade is off the screen, then back to the top.
        for (int i = 0; i < 12; i++) {
            // Twelve steps of 25 px, 300 px in all, then back up in 25 px steps until the list
            // cannot scroll up.
            list.scrollBy(0, 25);
            host.pump();
        }
        while (list.canScrollVertically(-1)) {
            list.scrollBy(0, -25);
            host.pump();
        }
        host.settle(100);
        // After settling 100 ms, the first grade must still have a non-zero flexbox height.
        assertTrue(host.row(list, 0).findViewById(R.id.flexboxLayout).getHeight() > 0);
    }
}
