/*
 * Drives the toolbar search. The search helper opens the search view, submits a query through the
 * editor's search action and returns the result list once SearchActivity has laid out a row. The
 * test seeds twenty more videos so that a one-letter query spans several pages. It checks the
 * count header, the teacher rows and the logged search event, and that scrolling reaches all 27
 * titles with later pages announced as insertions. It then goes back and searches a query with no
 * match.
 */
package ir.teltabex.app.application.ui.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ir.teltabex.app.application.view.materialsearchview.MaterialSearchView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;
import ir.teltabex.app.SeedData;
import ir.teltabex.app.application.ui.home.HomeActivity;

import static ir.teltabex.app.AppHost.insertedRanges;
import static ir.teltabex.app.AppHost.texts;
import static org.junit.Assert.assertEquals;

/**
 * Search: the toolbar's search opens the results: count, teachers, videos paged; no match shows zero.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Needs a screen on top that has the search action. Child 0 of MaterialSearchView is cast to
     * the text field, so this depends on that child order.
     */
    private RecyclerView search(String query) {
        host.menu(R.id.actionSearch);
        EditText field = (EditText) ((MaterialSearchView) host.find(R.id.searchView)).getChildAt(0);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.waitFor(SearchActivity.class);
        RecyclerView list = (RecyclerView) host.find(R.id.searchResultRecyclerView);
        host.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void queryShowsCountTeachersAndVideos() throws Exception {
        FirebaseAnalytics.getLoggedEvents().clear();
        SeedData.addVideos(host.server, 20);
        host.signIn("9120000001", "secret1");
        host.waitFor(HomeActivity.class);
        RecyclerView list = search("آ");
        assertEquals(Collections.singletonList("۲۷"), texts(list, R.id.searchResultTextView));
        assertEquals(Arrays.asList("مریم احمدی", "حسین نوری"), texts(list, R.id.teacherNameTextView));
        Bundle event = FirebaseAnalytics.getLoggedEvents().get(0);
        assertEquals("search", event.getString("name"));
        assertEquals("آ", event.getBundle("params").getString("search_term"));
        // The ranges are taken before titlesShown scrolls and are only read after it, so they hold
        // the notifications from the paging that titlesShown causes.
        List<String> inserted = insertedRanges(list);
        // With 27 results after a one-row header, the later pages land at positions 11 to 20 and
        // 21 to 27, recorded as "11+10" and "21+7".
        assertEquals(27, host.titlesShown(list, 27));
        // The next pages' rows, after the header, are announced as inserted, not as changed.
        assertEquals(Arrays.asList("11+10", "21+7"), inserted);

        host.back();
        list = search("zzz");
        assertEquals(Collections.singletonList("۰"), texts(list, R.id.searchResultTextView));
        // A single child means only the header is laid out, showing a count of zero with no
        // teacher or video rows.
        assertEquals(1, list.getChildCount());
    }
}
