/*
 * Feeds the home screen list with a fixed row layout. Row 0 is a promotion slider, row 1 the
 * course group, row 2 the advertisement image, and each row from 3 on holds one featured video
 * group. Setters store what the presenter delivers and notify only the rows that changed, and
 * onBindViewHolder reads those fields, so each row shows the data that was last set. The slider
 * pages itself on a Handler timer that the promotion bind starts and that stopSlider or the next
 * bind stops.
 */
package ir.teltabex.app.application.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.IntDef;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.teltabex.app.BuildConfig;
import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.festival.FestivalActivity;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.view.coursegroup.CourseGroupView;
import ir.teltabex.app.application.view.featuredvideogroup.FeaturedVideoGroupView;
import ir.teltabex.app.business.model.Advertisement;
import ir.teltabex.app.business.model.Course;
import ir.teltabex.app.business.model.FeaturedVideoGroup;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Promotion;
import ir.teltabex.app.business.network.imageloading.GlideHelper;
import ir.teltabex.app.util.Validator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

class HomeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These constants are both view types and fixed row positions. ITEM doubles as the number of
     * rows that come before the featured groups.
     */
    private static final int PROMOTION = 0;
    private static final int COURSE = 1;
    private static final int ADVERTISEMENT = 2;
    private static final int ITEM = 3;

    private final Context context;
    private ArrayList<Promotion> promotions;
    private ArrayList<Course> courses;
    private Advertisement advertisement;
    private ArrayList<FeaturedVideoGroup> featuredVideoGroups;
    /**
     * Shared by the course row and the featured rows; whichever of setCourses or
     * setFeaturedVideoGroups ran last decides the grade for both.
     */
    private Grade grade;
    private boolean isFestival = false;
    /**
     * Runs the slider's automatic paging; one loop at a time.
     */
    private final Handler sliderHandler = new Handler();

    HomeRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, @ViewType int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == PROMOTION) {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
            // only so the layout params resolve.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View promotionSliderView = inflater.inflate(R.layout.item_slider_view_pager, parent, false);
            viewHolder = new SliderViewHolder(promotionSliderView);
        } else if (viewType == COURSE) {
            CourseGroupView courseGroupView = new CourseGroupView(context);
            viewHolder = new CourseGroupViewHolder(courseGroupView);
        } else if (viewType == ADVERTISEMENT) {
            ImageView imageView = new ImageView(context);
            DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
            // Height follows screen width. Example: 1080 px wide / 2.73 = 395.6, which the int
            // cast cuts to 395 px.
            LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) (displaymetrics.widthPixels / ADVERTISEMENT_RATIO));
            // Medium margins on the left, top and right, with no bottom margin.
            imageViewParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.medium),
                    context.getResources().getDimensionPixelOffset(R.dimen.medium),
                    context.getResources().getDimensionPixelOffset(R.dimen.medium), 0);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(imageViewParams);
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams linearLayoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(linearLayoutParams);
            linearLayout.addView(imageView);
            linearLayout.setGravity(Gravity.CENTER);
            viewHolder = new AdvertisementViewHolder(linearLayout, imageView);
        } else {
            FeaturedVideoGroupView featuredVideoGroupView = new FeaturedVideoGroupView(context);
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            featuredVideoGroupView.setLayoutParams(layoutParams);
            viewHolder = new FeaturedVideoGroupsListViewHolder(featuredVideoGroupView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case PROMOTION:
                if (!Validator.isNullOrEmpty(promotions)) {
                    final SliderViewHolder sliderViewHolder = (SliderViewHolder) holder;
                    final PromotionsPagerAdapter promotionsPagerAdapter = new PromotionsPagerAdapter(context, promotions);
                    // Undoes the collapse of a bind that came before the promotions.
                    ViewGroup.LayoutParams layoutParams = sliderViewHolder.sliderViewPager.getLayoutParams();
                    layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.sliderHeight);
                    sliderViewHolder.sliderViewPager.setLayoutParams(layoutParams);
                    // The adapter and paging are set inside post, so they run after the height
                    // change has been queued for layout.
                    sliderViewHolder.sliderViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            sliderViewHolder.sliderViewPager.setAdapter(promotionsPagerAdapter);
                            paginate(sliderViewHolder, promotionsPagerAdapter);
                        }
                    });
                } else {
                    // Collapse the slider when there are no promotions
                    SliderViewHolder sliderViewHolder = (SliderViewHolder) holder;
                    ViewGroup.LayoutParams layoutParams = sliderViewHolder.sliderViewPager.getLayoutParams();
                    // Collapses the slider row to 1 px while keeping it in the list, so the later
                    // rows keep their positions.
                    layoutParams.height = 1;
                    sliderViewHolder.sliderViewPager.setLayoutParams(layoutParams);
                }
                break;
            case COURSE:
                // A null or empty list leaves the course view as it was.
                if (!Validator.isNullOrEmpty(courses)) {
                    ((CourseGroupViewHolder) holder).courseGroupView.setCourses(grade, courses);
                }
                break;
            case ADVERTISEMENT:
                if (advertisement == null) {
                    ((AdvertisementViewHolder) holder).imageView.setVisibility(View.GONE);
                } else {
                    ((AdvertisementViewHolder) holder).imageView.setVisibility(View.VISIBLE);
                    // Image is loaded by advertisement id; the click opens the festival screen or
                    // the URL.
                    GlideHelper.showHomeImageAdvertisement(context, advertisement.getId(), ((AdvertisementViewHolder) holder).imageView);
                    ((AdvertisementViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is lowercased before the keyword check. Without the festival
                            // flag, or without both keywords, a non-null URL goes to the browser,
                            // and a null URL makes the click do nothing.
                            if (isFestival && advertisement.getUrl() != null &&
                                    isFestivalUrl(advertisement.getUrl().toLowerCase())) {
                                Intent festivalIntent = new Intent(context, FestivalActivity.class);
                                context.startActivity(festivalIntent);
                            } else if (advertisement.getUrl() != null) {
                                AndroidUtil.openBrowser(context, advertisement.getUrl());
                            }
                        }
                    });
                }
                break;
            case ITEM:
                ((FeaturedVideoGroupsListViewHolder) holder).featuredVideoGroupView
                        .setFeaturedVideos(featuredVideoGroups.get(position - ITEM), grade);
                break;
        }
    }

    @ViewType
    @Override
    public int getItemViewType(int position) {
        @ViewType int viewType;
        if (position == 0) {
            viewType = PROMOTION;
        } else if (position == 1) {
            viewType = COURSE;
        } else if (position == 2) {
            viewType = ADVERTISEMENT;
        } else {
            viewType = ITEM;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Example: 5 groups give 8 rows. A null or empty list still gives the 3 fixed rows.
        return Validator.isNullOrEmpty(featuredVideoGroups) ? ITEM : featuredVideoGroups.size() + ITEM;
    }

    private boolean isFestivalUrl(String url) {
        // Both BuildConfig keywords must appear. The caller lowercases the URL, so a keyword
        // containing capitals could never match.
        return url.contains(BuildConfig.FESTIVAL_KEYWORD) && url.contains(BuildConfig.DRIQ_KEYWORD);
    }

    void setPromotions(ArrayList<Promotion> promotions) {
        this.promotions = promotions;
        notifyItemChanged(PROMOTION);
    }

    void setCourses(ArrayList<Course> courses, Grade grade) {
        this.courses = courses;
        this.grade = grade;
        notifyItemChanged(COURSE);
    }

    void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
        notifyItemChanged(ADVERTISEMENT);
    }

    void setFeaturedVideoGroups(ArrayList<FeaturedVideoGroup> featuredVideoGroups, Grade grade) {
        // Old featured row count, or 0 when the old list was null or empty.
        int oldCount = getItemCount() - ITEM;
        this.featuredVideoGroups = featuredVideoGroups;
        this.grade = grade;
        // featuredVideoGroups must be non-null here, since its size is read. Rows from 3 that both
        // lists have are refreshed, and the rest inserted or removed.
        notifyItemRangeChanged(ITEM, Math.min(oldCount, featuredVideoGroups.size()));
        notifyItemRangeInserted(ITEM + oldCount, Math.max(0, featuredVideoGroups.size() - oldCount));
        notifyItemRangeRemoved(ITEM + featuredVideoGroups.size(), Math.max(0, oldCount - featuredVideoGroups.size()));
    }

    void setIsFestival(Boolean isFestival) {
        this.isFestival = isFestival;
        // Rebinding row 2 sets a new click listener that reads the new flag.
        notifyItemChanged(ADVERTISEMENT);
    }

    /**
     * Starts on the last page and moves one page every SLIDER_TIME_MILLISECONDS, first toward page
     * 0. The direction reverses on reaching page 0 and again on reaching the last page. Any page
     * selection, manual or automatic, restarts the countdown. Each bind first stops the loop of the
     * bind before and drops the pager's earlier listener.
     */
    private void paginate(final SliderViewHolder sliderViewHolder, final PromotionsPagerAdapter promotionsPagerAdapter) {
        stopSlider();
        // Listeners are cleared before the jump to the last page and the new one is added after
        // it, so the initial jump does not reach onPageSelected.
        sliderViewHolder.sliderViewPager.clearOnPageChangeListeners();
        sliderViewHolder.sliderViewPager.setCurrentItem(promotionsPagerAdapter.getCount() - 1);
        // A one-element array so the Runnable and the listener can share a direction flag that
        // both can change from inside anonymous classes.
        final boolean[] swipeLeft = {true};
        final Runnable runnable = new Runnable() {
            public void run() {
                int currentPagePosition;
                if (swipeLeft[0]) {
                    // Example with 4 pages: 3, 2, 1, 0; at page 0 onPageSelected flips the
                    // direction, giving 1, 2, 3 and a flip back.
                    currentPagePosition = (sliderViewHolder.sliderViewPager.getCurrentItem() - 1) % promotionsPagerAdapter.getCount();
                } else {
                    currentPagePosition = (sliderViewHolder.sliderViewPager.getCurrentItem() + 1) % promotionsPagerAdapter.getCount();
                }
                sliderViewHolder.sliderViewPager.setCurrentItem(currentPagePosition, true);

                // The Runnable posts itself again, so paging continues until its callbacks are
                // removed.
                sliderHandler.postDelayed(this, SLIDER_TIME_MILLISECONDS);
            }
        };
        sliderHandler.postDelayed(runnable, SLIDER_TIME_MILLISECONDS);

        sliderViewHolder.sliderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    swipeLeft[0] = false;
                }
                if (position == promotionsPagerAdapter.getCount() - 1) {
                    swipeLeft[0] = true;
                }
                // reset handler
                sliderHandler.removeCallbacks(runnable);
                sliderHandler.postDelayed(runnable, SLIDER_TIME_MILLISECONDS);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Stops the slider's automatic paging; the screen calls it when destroyed.
     */
    void stopSlider() {
        // The null token removes every pending callback and message on this handler, which stops
        // any paging loop.
        sliderHandler.removeCallbacksAndMessages(null);
    }

    static class SliderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sliderViewPager)
        ViewPager sliderViewPager;

        SliderViewHolder(View itemView) {
            super(itemView);
            // Fills sliderViewPager through the view binding for SliderViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Source-only, so the annotation exists only for checks on the values passed to parameters and
     * returns.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PROMOTION, COURSE, ADVERTISEMENT})
    private @interface ViewType {

    }

    private class CourseGroupViewHolder extends RecyclerView.ViewHolder {
        private CourseGroupView courseGroupView;

        CourseGroupViewHolder(CourseGroupView courseGroupView) {
            super(courseGroupView);
            this.courseGroupView = courseGroupView;
        }
    }

    private class AdvertisementViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        AdvertisementViewHolder(LinearLayout linearLayout, ImageView imageView) {
            super(linearLayout);
            this.imageView = imageView;
        }
    }

    private class FeaturedVideoGroupsListViewHolder extends RecyclerView.ViewHolder {
        private FeaturedVideoGroupView featuredVideoGroupView;

        FeaturedVideoGroupsListViewHolder(FeaturedVideoGroupView itemView) {
            super(itemView);
            featuredVideoGroupView = itemView;
        }
    }

    /**
     * 5000 ms, so each automatic page step comes five seconds after the last page selection.
     */
    private static final int SLIDER_TIME_MILLISECONDS = 5000;
    /**
     * Width-to-height ratio used to size the advertisement row from the screen width.
     */
    private static final double ADVERTISEMENT_RATIO = 2.73;
}
