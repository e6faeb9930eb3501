/*
 * Fetches featured videos for the current user's grade in pages of ten. The public getVideos first
 * obtains an authorization asynchronously. A private overload then reads the grade from the stored
 * profile and asks VideoRepository for one page at the given offset. On success the view always
 * gets showDoneLoading, followed by showVideos when the offset is zero or showMoreVideos
 * otherwise. Failures from either step go to showError.
 */
package ir.teltabex.app.application.ui.featuredvideos;

import android.content.Context;

import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.VideoRepository;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

class FeaturedVideosPresenter implements FeaturedVideosContract.Presenter {

    private FeaturedVideosContract.View view;
    private AccountHelper accountHelper;
    private VideoRepository videoRepository;

    /**
     * Page size sent with every request; since the activity advances its offset by the items
     * actually returned, full pages give offsets 0, 10, 20 and so on.
     */
    private static final int LIMIT = 10;

    FeaturedVideosPresenter(FeaturedVideosContract.View view, Context context) {
        this.view = view;
        accountHelper = new AccountHelper(context, AuthenticatorActivity.class);

        // The repository gets a cache helper for Video objects, obtained from the application.
        CacheHelper<Video, String> cacheHelper = BaseApplication.getCacheHelperInstant(
                context, Video.class);
        videoRepository = new VideoRepository(context, cacheHelper);
    }

    @Override
    public void getVideos(final String methodName, final long loadedItemCount) {
        // An authorization failure reaches the view as a Throwable, so the activity handles it the
        // same way as a network failure.
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                getVideos(authorization, methodName, loadedItemCount);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }
        });
    }

    private void getVideos(final String authorization, final String methodName, final long offset) {
        // The grade comes from the stored profile each time a request is made, and its answer is
        // shown under that grade.
        final Grade grade = getGrade();
        long gradeId = grade.getId();

        videoRepository.getFeaturedVideos(
                authorization,
                methodName,
                gradeId,
                offset,
                LIMIT,
                new RetrofitHelper.ApiListener<Pagination<Video>>() {
                    @Override
                    public void onSuccess(Pagination<Video> videos) {
                        view.showDoneLoading();
                        // Offset 0 marks a first page or a refresh, which replaces the list; any
                        // other offset appends, for example offset 10 after a first page of 10.
                        if (offset == 0) {
                            view.showVideos(videos, grade);
                        } else {
                            view.showMoreVideos(videos, grade.getId());
                        }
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

    /**
     * Reads the grade from the stored profile.
     */
    private Grade getGrade() {
        return accountHelper.getUserProfile(null).getGrade();
    }
}
