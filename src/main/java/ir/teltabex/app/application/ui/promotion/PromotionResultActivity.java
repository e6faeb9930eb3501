package ir.teltabex.app.application.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.teltabex.app.R;
import ir.teltabex.app.application.BaseActivity;
import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.application.Constants;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.application.util.AndroidUtil;
import ir.teltabex.app.application.view.videos.VideosRecyclerViewAdapter;
import ir.teltabex.app.business.PromotionRepository;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Promotion;
import ir.teltabex.app.business.model.PromotionResult;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.analytics.AnalyticsHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

/**
 * Shows a promotion's title and videos, found by its term.
 */
public class PromotionResultActivity extends BaseActivity {

    private RecyclerView videosRecyclerView;
    private View progressBar;
    private AccountHelper accountHelper;

    public static void start(Context context, String term) {
        Intent starter = new Intent(context, PromotionResultActivity.class);
        starter.putExtra(Constants.KEY_TERM, term);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_result);
        videosRecyclerView = findViewById(R.id.videosRecyclerView);
        progressBar = findViewById(R.id.progressBar);
        videosRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        String term = getIntent().getStringExtra(Constants.KEY_TERM);
        initToolbar(term);
        new AnalyticsHelper(this).logPromotionViewEvent(term);
        accountHelper = new AccountHelper(this, AuthenticatorActivity.class);
        getPromotionResult(term);
    }

    private void getPromotionResult(final String term) {
        CacheHelper<Promotion, Long> cacheHelper = BaseApplication.getCacheHelperInstant(this, Promotion.class);
        final PromotionRepository promotionRepository = new PromotionRepository(this, cacheHelper);
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                promotionRepository.getPromotionResult(authorization, term, new RetrofitHelper.ApiListener<PromotionResult>() {
                    @Override
                    public void onSuccess(PromotionResult result) {
                        showPromotionResult(result);
                    }

                    @Override
                    public void onApiError(ArrayList<ApiError> errors) {
                        progressBar.setVisibility(View.GONE);
                        AndroidUtil.showSnack(videosRecyclerView, AndroidUtil.appendErrorMessages(PromotionResultActivity.this, errors), null, null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showError();
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                showError();
            }
        });
    }

    private void showPromotionResult(PromotionResult result) {
        progressBar.setVisibility(View.GONE);
        getSupportActionBar().setTitle(result.getTitle());
        videosRecyclerView.setAdapter(new VideosRecyclerViewAdapter(this, result.getVideos(),
                accountHelper.getUserProfile(null).getGrade()));
    }

    private void showError() {
        progressBar.setVisibility(View.GONE);
        AndroidUtil.showSnack(videosRecyclerView, getString(R.string.failure), null, null);
    }
}
