/*
 * Sets the contract between the video screen and its presenter. Presenter methods that return void
 * take ids or names, so their outcomes can reach the screen only through the View show methods.
 * getUserGrade, isUserLoggedIn, getPlayVideoUri and isFestival return their answer directly.
 */
package ir.teltabex.app.application.ui.video;

import android.net.Uri;

import ir.teltabex.app.business.model.Advertisement;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.model.VideoStatistics;
import ir.teltabex.app.business.network.ApiError;

import java.util.ArrayList;

interface VideoContract {

    interface View {
        void showDoneLoading();

        /**
         * There are two error overloads, one for a Throwable and one for a list of ApiError.
         */
        void showError(Throwable error);

        void showVideo(Video video, Grade grade);

        void showInvalidVideoIdError();

        /**
         * Has the same parameters as showVideo, so the screen can show a cached video in a
         * different way from a fresh one.
         */
        void showCachedVideo(Video video, Grade grade);

        void showVideoStatistics(VideoStatistics info);

        void showVideoSeriesGroup(ArrayList<Video> list);

        void showVideoAdvertisement(Advertisement advertisement);

        void showAdvertisementError();

        void showVideoLiked();

        void showVideoLikeError();

        void showError(ArrayList<ApiError> errorArrayList);
    }

    interface Presenter {

        Grade getUserGrade();

        void getVideo(String videoId);

        boolean isUserLoggedIn();

        Uri getPlayVideoUri(String videoId);

        void getVideoStatistics(String videoId);

        void logVideoPlayEvent(String videoId);

        void getVideoSeriesGroup(String groupName);

        /**
         * The grade id is a boxed Long, so null is an accepted argument.
         */
        void getVideoAdvertisement(Long gradeId);

        boolean isFestival();

        void like(String videoId);

        void addToHistory(String videoId);
    }
}
