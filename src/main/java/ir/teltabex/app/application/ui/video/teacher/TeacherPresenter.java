/*
 * Fetches a teacher's details for the view in two asynchronous steps. First it gets an
 * authorization token from AccountHelper, then it makes a user-detail request with that token.
 * Each outcome maps to one view call: the detail goes to showTeacherDetail, and API error lists
 * and throwables go to the matching showError overload.
 */
package ir.teltabex.app.application.ui.video.teacher;

import android.content.Context;

import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.business.UserDetailHandler;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.accounting.UserDetail;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;

import java.util.ArrayList;

class TeacherPresenter implements TeacherContract.Presenter {

    private TeacherContract.View view;
    private UserDetailHandler userDetailHandler;
    private AccountHelper accountHelper;

    TeacherPresenter(TeacherContract.View view, Context context) {
        this.view = view;
        this.userDetailHandler = new UserDetailHandler();
        this.accountHelper = new AccountHelper(context, AuthenticatorActivity.class);
    }

    @Override
    public void getTeacherInfo(final String teacherId) {
        accountHelper.getAuthorizationAsynchronously(new AccountHelper.AuthorizationListener() {
            @Override
            public void onAuthorizationReceived(String authorization) {
                // This overload takes two arguments and makes the network request. A token failure
                // never reaches it, because it goes straight to the view as a throwable.
                getTeacherInfo(authorization, teacherId);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }
        });
    }

    /**
     * The teacherId from the public method arrives here as userId. The view reference is held for
     * the whole life of the presenter, and it is called on every outcome.
     */
    private void getTeacherInfo(String authorization, String userId) {
        userDetailHandler.getUserDetail(authorization, userId, new RetrofitHelper.ApiListener<UserDetail>() {
            @Override
            public void onSuccess(UserDetail userDetail) {
                view.showTeacherDetail(userDetail);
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
