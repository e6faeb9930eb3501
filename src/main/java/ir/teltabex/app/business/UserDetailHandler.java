/*
 * Fetches the details for one user id. The constructor obtains UserDetailApi from its own
 * RetrofitHelper, and getUserDetail passes the authorization and uid straight to that API before
 * handing the call and the listener to the same helper's requestApi.
 */
package ir.teltabex.app.business;

import ir.teltabex.app.business.model.accounting.UserDetail;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.api.UserDetailApi;

import retrofit2.Response;

import rx.Observable;

public class UserDetailHandler {
    private RetrofitHelper retrofitHelper;

    private UserDetailApi api;

    public UserDetailHandler() {
        retrofitHelper = new RetrofitHelper();
        api = retrofitHelper.getService(UserDetailApi.class);
    }


    public void getUserDetail(String authorization, String uid, RetrofitHelper.ApiListener<UserDetail> listener) {
        Observable<Response<UserDetail>> responseObservable = api.getUserDetail(authorization, uid);
        retrofitHelper.requestApi(responseObservable, listener);
    }
}
