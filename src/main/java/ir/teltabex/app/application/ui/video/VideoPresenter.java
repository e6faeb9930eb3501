/*
 * Connects the video screen's view to the repositories and handlers behind it. Each public request
 * that needs the server first asks the account helper for an authorization string asynchronously.
 * A private overload of the same name then sends the call with that string and routes success or
 * failure back to a view method. Only getVideo checks its input, rejecting a bad id before any
 * authorization request. All helpers are built once in the constructor from the Context and kept
 * for the presenter's life. The play URI, grade, login and festival answers come back directly
 * from local helpers, with no callback.
 */
package ir.teltabex.app.application.ui.video;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.AdvertisementHandler;
import ir.teltabex.app.business.DownloadHandler;
import ir.teltabex.app.business.VideoRepository;
import ir.teltabex.app.business.VideoStatisticsHandler;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Advertisement;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.model.VideoStatistics;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.analytics.AnalyticsHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;
import ir.teltabex.app.business.storage.preferences.SharedPrefsHelper;
import ir.teltabex.app.util.Validator;

import java.util.ArrayList;

class VideoPresenter implements VideoContract.Presenter {
    private VideoContract.View view;
    private VideoRepository videoRepository;
    private AdvertisementHandler advertisementHandler;
    private VideoStatisticsHandler videoStatisticsHandler;
    private AnalyticsHelper analyticsHelper;
    private AccountHelper accountHelper;
    private DownloadHandler downloadHandler;
    private SharedPrefsHelper sharedPrefsHelper;

    /**
     * The repository is given the application's Video cache helper. Its get call returns a Video
     * that the private getVideo shows as the cached copy.
     */
    VideoPresenter(VideoContract.View view, Context context) {
        this.view = view;
        CacheHelper<Video, String> cacheHelper = BaseApplication.getCacheHelperInstant(context, Video.class);
        videoRepository = new VideoRepository(context, cacheHelper);
        advertisementHandler = new AdvertisementHandler();
        videoStatisticsHandler = new VideoStatisticsHandler();
        analyticsHelper = new AnalyticsHelper(context);
        accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
        downloadHandler = new DownloadHandler(context);
        sharedPrefsHelper = new SharedPrefsHelper(context);
    }

    @Override
    public void logVideoPlayEvent(String videoId) {
        analyticsHelper.logVideoPlayEvent(videoId);
    }

    @Override
    public void getVideo(final String videoId) {
        // An invalid id stops here: the error is shown and neither authorization nor the
        // repository is touched.
        if (!Validator.isVideoIdValid(videoId)) {
            view.showInvalidVideoIdError();
            return;
        }

        // Inside the listener, getVideo(authorization, videoId) resolves to the presenter's
        // private two-argument overload rather than back to this method. The pattern repeats in
        // every public method below.
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                getVideo(authorization, videoId);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }
        });
    }

    @Override
    public void getVideoSeriesGroup(final String groupName) {
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                getVideoSeriesGroup(authorization, groupName);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }
        });
    }

    @Override
    public Uri getPlayVideoUri(String videoId) {
        return downloadHandler.getPlayUri(videoId);
    }

    @Override
    public void like(final String videoId) {
        // A failure to get authorization shows the like-specific error, the same one the private
        // like shows for any server failure.
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                like(authorization, videoId);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showVideoLikeError();
            }
        });
    }

    @Override
    public void getVideoStatistics(final String videoId) {
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                getVideoStatistics(authorization, videoId);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }
        });
    }

    @Override
    public void getVideoAdvertisement(final Long gradeId) {
        // The grade id is passed through unchanged to the advertisement request. An authorization
        // failure ends in the same advertisement error as a failed request.
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                getVideoAdvertisement(authorization, gradeId);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showAdvertisementError();
            }
        });
    }

    @Override
    public void addToHistory(final String videoId) {
        // History writes never report to the view. An authorization failure is only logged, as are
        // every outcome of the request itself.
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                addToHistory(authorization, videoId);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("ADD_TO_HISTORY", "throwable: " + throwable);
            }
        });
    }

    @Override
    public Grade getUserGrade() {
        // Reads the grade from the profile that getUserProfile returns for a null argument.
        // getVideo uses this result both for the cached display and after the server answer.
        return accountHelper.getUserProfile(null).getGrade();
    }

    @Override
    public boolean isUserLoggedIn() {
        return accountHelper.isUserRegistered();
    }

    @Override
    public boolean isFestival() {
        return sharedPrefsHelper.isFestival();
    }

    private void addToHistory(String authorization, String videoId) {
        // All three outcomes only write an info log under the ADD_TO_HISTORY tag.
        videoRepository.addToHistory(authorization, videoId, new RetrofitHelper.ApiListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                Log.i("ADD_TO_HISTORY", "Successful");
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
                Log.i("ADD_TO_HISTORY", "Api Error");
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("ADD_TO_HISTORY", "throwable: " + throwable);
            }
        });
    }

    private void getVideoAdvertisement(String authorization, Long gradeId) {
        // API errors and thrown errors both collapse into showAdvertisementError, so the view
        // cannot tell them apart.
        advertisementHandler.getVideoImageAdvertisement(authorization, gradeId, new RetrofitHelper.ApiListener<Advertisement>() {
            @Override
            public void onSuccess(Advertisement advertisement) {
                view.showVideoAdvertisement(advertisement);
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
                view.showAdvertisementError();
            }

            @Override
            public void onError(Throwable throwable) {
                view.showAdvertisementError();
            }
        });
    }

    private void getVideoStatistics(String authorization, String videoId) {
        // API errors go to the view's list overload of showError and thrown errors to its
        // Throwable overload.
        videoStatisticsHandler.getVideoStatistics(authorization, videoId, new RetrofitHelper.ApiListener<VideoStatistics>() {
            @Override
            public void onSuccess(VideoStatistics videoStatistics) {
                view.showVideoStatistics(videoStatistics);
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

    private void getVideo(String authorization, String videoId) {
        // The get call both registers this listener and returns a cached Video at once.
        Video cache = videoRepository.get(authorization, videoId, new RetrofitHelper.ApiListener<Video>() {
            @Override
            public void onSuccess(Video video) {
                // Only the server answer calls showDoneLoading, so showing the cached copy does
                // not end the loading state.
                view.showVideo(video, getUserGrade());
                view.showDoneLoading();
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

        // Runs as soon as get returns, with whatever that call returned, independent of when the
        // listener fires.
        view.showCachedVideo(cache, getUserGrade());
    }

    private void getVideoSeriesGroup(String authorization, String groupName) {
        // A successful answer passes the whole list to the view in one call.
        videoRepository.getVideoSeries(authorization, groupName, new RetrofitHelper.ApiListener<ArrayList<Video>>() {
            @Override
            public void onSuccess(ArrayList<Video> videos) {
                view.showVideoSeriesGroup(videos);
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

    private void like(String authorization, String videoId) {
        // The response body is ignored. Success only tells the view the video is liked, and both
        // kinds of failure show the same like error.
        videoRepository.like(authorization, videoId, new RetrofitHelper.ApiListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.showVideoLiked();
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
                view.showVideoLikeError();
            }

            @Override
            public void onError(Throwable throwable) {
                view.showVideoLikeError();
            }
        });
    }
}
