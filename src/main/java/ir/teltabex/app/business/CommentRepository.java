/*
 * Loads and posts comments for a video. getComments fetches from the server and returns the stored
 * comments for that video immediately. On success, it tags each comment with the video id, calls
 * the listener and then caches them. addComment only forwards the request, and the new comment is
 * stored only by a later getComments.
 */
package ir.teltabex.app.business;

import android.content.Context;

import io.realm.RealmQuery;

import ir.teltabex.app.business.model.Comment;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.api.CommentApi;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;

public class CommentRepository extends BaseRepository<Comment, String> {

    private CommentApi api;

    public CommentRepository(Context context, CacheHelper<Comment, String> tCacheHelper) {
        super(context, Comment.class, tCacheHelper);
        api = getRetrofitHelper().getService(CommentApi.class);
    }

    public ArrayList<Comment> getComments(String authorization, final String videoId, final RetrofitHelper.ApiListener<ArrayList<Comment>> listener) {
        Observable<Response<ArrayList<Comment>>> responseObservable = api.getComments(authorization, videoId);
        requestApi(responseObservable, new RetrofitHelper.ApiListener<ArrayList<Comment>>() {
            @Override
            public void onSuccess(ArrayList<Comment> comments) {
                // Server comments carry no usable videoId for the filter below, so it is set here.
                // Without it, the memory filter would not match them, and Realm would not find
                // them by videoId.
                for (Comment comment : comments)
                    comment.setVideoId(videoId);
                listener.onSuccess(comments);
                cache(comments);
            }

            @Override
            public void onApiError(ArrayList<ApiError> apiErrors) {
                listener.onApiError(apiErrors);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });

        Filter<Comment, String> filter = new Filter<Comment, String>() {
            @Override
            public boolean where(Comment comment) {
                // A stored comment with a null videoId would throw here.
                return comment.getVideoId().equals(videoId);
            }

            @Override
            public RealmQuery<Comment> where(RealmQuery<Comment> realmQuery) {
                return realmQuery.equalTo("videoId", videoId);
            }
        };
        // Runs before the response arrives, so it shows only earlier cached comments.
        return getListFromCache(filter);
    }

    public void addComment(String authorization, String videoId, String commentText, RetrofitHelper.ApiListener<Object> listener) {
        Observable<Response<Object>> responseObservable = api.addComment(authorization, videoId, commentText);
        requestApi(responseObservable, listener);
    }
}
