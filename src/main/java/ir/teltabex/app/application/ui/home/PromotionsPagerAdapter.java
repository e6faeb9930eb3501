package ir.teltabex.app.application.ui.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ir.teltabex.app.R;
import ir.teltabex.app.application.ui.promotion.PromotionResultActivity;
import ir.teltabex.app.business.model.Promotion;
import ir.teltabex.app.business.network.UrlCreator;

import java.util.ArrayList;

/**
 * One page per promotion showing its thumbnail; a tap opens the promotion's result screen.
 */
public class PromotionsPagerAdapter extends PagerAdapter {

    @BindView(R.id.slideImageView)
    ImageView imageView;

    private final Context context;
    private final ArrayList<Promotion> promotions;

    public PromotionsPagerAdapter(Context context, ArrayList<Promotion> promotions) {
        this.context = context;
        this.promotions = promotions;
    }

    @Override
    public int getCount() {
        return promotions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_promotion_slide, container, false);
        ButterKnife.bind(this, page);
        final Promotion promotion = promotions.get(position);
        Glide.with(context).load(UrlCreator.getPromotionThumbnailUrl(promotion.getId())).into(imageView);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromotionResultActivity.start(context, promotion.getTerm());
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
