package ir.teltabex.app.application.ui.search;

import android.content.Context;

import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.VideoRepository;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.analytics.AnalyticsHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

class SearchPresenter implements SearchContract.Presenter {
    private static final int LIMIT = 10;

    private SearchContract.View view;
    private AnalyticsHelper analyticsHelper;
    private AccountHelper accountHelper;
    private VideoRepository videoRepository;

    SearchPresenter(SearchContract.View view, Context context) {
        this.view = view;
        this.analyticsHelper = new AnalyticsHelper(context);
        this.accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
        CacheHelper<Video, String> cacheHelper = BaseApplication.getCacheHelperInstant(context, Video.class);
        this.videoRepository = new VideoRepository(context, cacheHelper);
    }

    @Override
    public void search(final String query, final long offset) {
        if (offset == 0)
            analyticsHelper.logSearchEvent(query);
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                search(authorization, query, offset);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }
        });
    }

    private void search(String authorization, String query, final long offset) {
        videoRepository.search(authorization, query, offset, LIMIT, new RetrofitHelper.ApiListener<Pagination<Video>>() {
            @Override
            public void onSuccess(Pagination<Video> videoPagination) {
                if (offset == 0)
                    view.showVideos(videoPagination, accountHelper.getUserProfile(null).getGrade());
                else
                    view.showMoreVideos(videoPagination);
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
                view.showError(apiErrors);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }
        });
    }
}
