/*
 * Supplies the video screen's pager with four fixed tabs, each pairing a fragment with a normal
 * and a selected icon. The list is built once in the constructor, so getCount, getItem,
 * getFragment and the two icon getters all index the same list and return the same fragment
 * instances. update pushes a Video into every tab fragment through the Updatable interface, which
 * PageProperty's type bound requires each fragment to implement.
 */
package ir.teltabex.app.application.ui.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;

import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.video.comments.CommentsFragment;
import ir.teltabex.app.application.ui.video.description.DescriptionFragment;
import ir.teltabex.app.application.ui.video.similarvideos.SimilarVideosFragment;
import ir.teltabex.app.application.ui.video.teacher.TeacherFragment;
import ir.teltabex.app.business.model.Video;

import java.util.ArrayList;

class ViewPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    /**
     * Entry order fixes tab positions: 0 comments, 1 teacher, 2 description, 3 similar videos.
     */
    private ArrayList<PageProperty> pageProperties;

    ViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        // Must run here, because getCount and every getter index pageProperties, which stays null
        // until addFragments fills it.
        addFragments();
    }

    @Override
    public int getCount() {
        return pageProperties.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Plain delegation. PagerAdapter's default returns null, so the tabs carry icons rather
        // than text titles.
        return super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance stored in addFragments rather than creating a new fragment for each
        // call.
        return pageProperties.get(position).getFragment();
    }

    Drawable getIcon(int position) {
        return pageProperties.get(position).getDrawable();
    }

    Drawable getSelectedIcon(int position) {
        return pageProperties.get(position).getSelectedDrawable();
    }

    /**
     * The loop variable is a raw PageProperty, so the fragment's Updatable type is lost and must
     * be cast back. The cast holds for every entry addFragments adds because of the class's type
     * bound.
     */
    void update(Video video) {
        for (PageProperty pageProperty : pageProperties) {
            ((Updatable) pageProperty.getFragment()).update(video);
        }
    }

    Fragment getFragment(int position) {
        return pageProperties.get(position).getFragment();
    }

    /**
     * Each icon pair is loaded once here through ContextCompat, so the drawables are shared for
     * the adapter's lifetime rather than loaded per position.
     */
    private void addFragments() {
        pageProperties = new ArrayList<>();

        PageProperty<CommentsFragment> pageProperty =
                new PageProperty<>(new CommentsFragment(),
                        ContextCompat.getDrawable(context, R.drawable.ic_video_comment),
                        ContextCompat.getDrawable(context, R.drawable.ic_video_comment_selected));
        pageProperties.add(pageProperty);

        PageProperty<TeacherFragment> pageProperty1 =
                new PageProperty<>(new TeacherFragment(),
                        ContextCompat.getDrawable(context, R.drawable.ic_video_uploader),
                        ContextCompat.getDrawable(context, R.drawable.ic_video_uploader_selected));
        pageProperties.add(pageProperty1);

        PageProperty<DescriptionFragment> pageProperty2 =
                new PageProperty<>(new DescriptionFragment(),
                        ContextCompat.getDrawable(context, R.drawable.ic_video_details),
                        ContextCompat.getDrawable(context, R.drawable.ic_video_details_selected));
        pageProperties.add(pageProperty2);

        PageProperty<SimilarVideosFragment> pageProperty3 =
                new PageProperty<>(new SimilarVideosFragment(),
                        ContextCompat.getDrawable(context, R.drawable.ic_video_related),
                        ContextCompat.getDrawable(context, R.drawable.ic_video_related_selected));
        pageProperties.add(pageProperty3);
    }

    /**
     * The intersection bound makes each stored fragment both a Fragment for the pager and an
     * Updatable for update.
     */
    private class PageProperty<T extends Fragment & Updatable> {
        private T fragment;
        private Drawable drawable;
        private Drawable selectedDrawable;

        PageProperty(T fragment, Drawable drawable, Drawable selectedDrawable) {
            this.fragment = fragment;
            this.drawable = drawable;
            this.selectedDrawable = selectedDrawable;
        }

        T getFragment() {
            return fragment;
        }

        Drawable getDrawable() {
            return drawable;
        }

        Drawable getSelectedDrawable() {
            return selectedDrawable;
        }
    }
}
