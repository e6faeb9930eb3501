/*
 * Fetches a teacher's detail and videos for the teacher screen and reports each result to the
 * view. Both public calls first ask AccountHelper for an authorization asynchronously, then pass
 * it to a private overload that makes the request. A failure at either stage goes to showError.
 * Video requests carry the caller's offset and a fixed page size, and the offset decides whether
 * the page is shown as a first page or appended.
 */
package ir.teltabex.app.application.ui.teacher;

import android.content.Context;

import ir.teltabex.app.application.BaseApplication;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.UserDetailHandler;
import ir.teltabex.app.business.VideoRepository;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.Grade;
import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.model.accounting.UserDetail;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

class TeacherPresenter implements TeacherContract.Presenter {

    /**
     * Page size for video requests. TeacherActivity moves its offset by the number of items
     * actually received, not by this value.
     */
    private static final int LIMIT = 10;

    private VideoRepository videoRepository;
    private UserDetailHandler userDetailHandler;
    private AccountHelper accountHelper;

    private final TeacherContract.View view;

    TeacherPresenter(TeacherContract.View view, Context context) {
        this.view = view;

        // The video repository is given the application's cache helper for Video.
        CacheHelper<Video, String> videoCacheHelper = BaseApplication.getCacheHelperInstant(context, Video.class);

        videoRepository = new VideoRepository(context, videoCacheHelper);
        userDetailHandler = new UserDetailHandler();
        accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
    }

    @Override
    public void getTeacherInfo(String teacherId) {
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {

            @Override
            public void onAuthorizationReceived(String authorization) {
                TeacherPresenter.this.getTeacherInfo(authorization, teacherId);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }
        });
    }

    @Override
    public void getTeacherVideos(String teacherId, long offset) {
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {

            @Override
            public void onAuthorizationReceived(String authorization) {
                TeacherPresenter.this.getTeacherVideos(authorization, teacherId, offset);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }
        });
    }

    private void getTeacherInfo(String authorization, String teacherId) {
        userDetailHandler.getUserDetail(authorization, teacherId, new RetrofitHelper.ApiListener<UserDetail>() {

            @Override
            public void onSuccess(UserDetail body) {
                view.showTeacherDetail(body);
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

    private void getTeacherVideos(String authorization, String teacherId, long offset) {
        videoRepository.getTeacherVideos(authorization, teacherId, offset, LIMIT, new RetrofitHelper.ApiListener<Pagination<Video>>() {

            @Override
            public void onSuccess(Pagination<Video> body) {
                // An offset of 0 sends the whole Grade to showTeacherVideos. Any other offset
                // sends only the grade's id to showMoreVideos.
                if (offset == 0)
                    view.showTeacherVideos(body, getGrade());
                else
                    view.showMoreVideos(body, getGrade().getId());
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

    private Grade getGrade() {
        // The grade is read again from the profile AccountHelper returns each time a page arrives.
        return accountHelper.getUserProfile(null).getGrade();
    }
}
