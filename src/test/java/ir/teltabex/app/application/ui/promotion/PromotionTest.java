/*
 * Signs in, waits for the home list and clicks the slide the home slider is showing. It then
 * checks that the promotion results screen opens with that promotion's videos and that a
 * promotion_view analytics event was logged with the promotion's term. The shown helper does the
 * waiting for the results screen, checks its action-bar title and returns the video titles. That
 * lets the test compare the whole expected list in one assertion.
 */
package ir.teltabex.app.application.ui.promotion;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.home.HomeActivity;

import static ir.teltabex.app.AppHost.texts;
import static org.junit.Assert.assertEquals;

/**
 * Promotion: the slide on show opens the promotion's videos.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Call this only after the click that opens the promotion. It waits for
     * PromotionResultActivity, then for the video list to lay out at least one row, so texts does
     * not read an empty list; only then is the title compared.
     */
    private List<String> shown(String title) {
        PromotionResultActivity promotion = host.waitFor(PromotionResultActivity.class);
        RecyclerView videos = (RecyclerView) host.find(R.id.videosRecyclerView);
        host.waitFor(() -> videos.getChildCount() > 0);
        assertEquals(title, promotion.getSupportActionBar().getTitle());
        return texts(videos, R.id.titleTextView);
    }

    @Test
    public void slideOpensThePromotion() throws Exception {
        // Clearing the log first makes get(0) below the first event this test itself logs.
        FirebaseAnalytics.getLoggedEvents().clear();
        host.signIn("9120000001", "secret1");
        host.waitFor(HomeActivity.class);
        RecyclerView list = (RecyclerView) host.find(R.id.homeRecyclerView);
        ViewPager slider = (ViewPager) host.row(list, 0).findViewById(R.id.sliderViewPager);
        // Two children means both slides are laid out, which the click on child 1 needs.
        host.waitFor(() -> slider.getChildCount() == 2);
        // The slider starts on its last slide, the grade's second promotion.
        assertEquals(1, slider.getCurrentItem());
        slider.getChildAt(1).performClick();
        assertEquals(Arrays.asList("آزمایش آب و یخ"), shown("آزمایش\u200cهای علوم"));
        Bundle event = FirebaseAnalytics.getLoggedEvents().get(0);
        assertEquals("promotion_view", event.getString("name"));
        assertEquals("آزمایش", event.getBundle("params").getString("promotion_term"));
    }
}
