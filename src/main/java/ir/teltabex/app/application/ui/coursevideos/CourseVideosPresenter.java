/*
 * Fetches pages of a course's videos for the view and logs course views to analytics. getVideos
 * first obtains an authorization asynchronously, then asks the repository for up to LIMIT videos
 * from the given offset. The offset decides whether the reply is shown as a first page or
 * appended. Authorization failures, API errors and other failures each go to the matching
 * showError overload.
 */
package ir.teltabex.app.application.ui.coursevideos;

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

class CourseVideosPresenter implements CourseVideosContract.Presenter {
    /**
     * Page size; the view's next offset is the number received so far, so full pages give offsets
     * 0, 10, 20.
     */
    private static final int LIMIT = 10;

    private CourseVideosContract.View view;

    private AnalyticsHelper analyticsHelper;
    private AccountHelper accountHelper;
    private VideoRepository videoRepository;

    CourseVideosPresenter(CourseVideosContract.View view, Context context) {
        this.view = view;
        this.analyticsHelper = new AnalyticsHelper(context);
        this.accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
        CacheHelper<Video, String> cacheHelper = BaseApplication.getCacheHelperInstant(context, Video.class);
        this.videoRepository = new VideoRepository(context, cacheHelper);
    }

    @Override
    public void logCourseViewEvent(long courseId) {
        analyticsHelper.logCourseViewedEvent(courseId);
    }

    @Override
    public void getVideos(final Long courseId, final long loadedItemCounts) {
        // The authorization arrives through the callback rather than as a return value; courseId
        // and the count are final so the anonymous listener can capture them.
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                getVideos(authorization, courseId, loadedItemCounts);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }
        });
    }

    private void getVideos(String authorization, long courseId, final long offset) {
        videoRepository.getVideosByCourseId(authorization, courseId, offset, LIMIT, new RetrofitHelper.ApiListener<Pagination<Video>>() {
            @Override
            public void onSuccess(Pagination<Video> videoPagination) {
                // Offset 0 means a first load or a refresh, which replaces the list; any other
                // offset appends to it.
                if (offset == 0)
                    view.showVideos(videoPagination);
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
