/*
 * Serves video data through the VideoApi service obtained from the inherited RetrofitHelper. Only
 * get passes a cache key: it sends the id together with the call to the inherited three-argument
 * get and returns that method's result. Every other method builds one API call and passes it, with
 * the caller's listener, to the inherited requestApi. None of them touches the String-keyed Video
 * cache directly in this class, so list, page, like, wish-list and history operations add nothing
 * to it here.
 */
package ir.teltabex.app.business;

import android.content.Context;

import ir.teltabex.app.business.model.Pagination;
import ir.teltabex.app.business.model.Video;
import ir.teltabex.app.business.network.RetrofitHelper;
import ir.teltabex.app.business.network.api.VideoApi;
import ir.teltabex.app.business.storage.cache.CacheHelper;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;

/**
 * The repository to interact with the video data objects.
 */
public class VideoRepository extends BaseRepository<Video, String> {

    private VideoApi api;

    public VideoRepository(Context applicationContext, CacheHelper<Video, String> cacheHelper) {
        super(applicationContext, Video.class, cacheHelper);
        api = getRetrofitHelper().getService(VideoApi.class);
    }

    /**
     * Overloads the inherited get by taking authorization and id. The id is sent both to the API
     * call and as the first argument of the inherited get.
     */
    public Video get(String authorization, String id, RetrofitHelper.ApiListener<Video> listener) {
        Observable<Response<Video>> responseObservable = api.get(authorization, id);
        return get(id, responseObservable, listener);
    }

    public void getFeaturedVideos(String authorization,
                                  String methodName,
                                  Long gradeId,
                                  long offset,
                                  long limit,
                                  RetrofitHelper.ApiListener<Pagination<Video>> listener) {
        // All five filters go to the API unchanged. This method does no paging and no checking of
        // offset or limit.
        Observable<Response<Pagination<Video>>> responseObservable = api.getFeaturedVideos(authorization, methodName, gradeId, offset, limit);
        requestApi(responseObservable, listener);
    }

    /**
     * The result type is a plain ArrayList, not a Pagination, and no offset or limit is sent.
     */
    public void getVideoSeries(String authorization, String groupName, RetrofitHelper.ApiListener<ArrayList<Video>> listener) {
        Observable<Response<ArrayList<Video>>> responseObservable = api.getVideoSeries(authorization, groupName);
        requestApi(responseObservable, listener);
    }

    /**
     * The like is sent as a call with an untyped Object result. This repository keeps no local
     * like state, so the caller has to update anything it displays from the listener.
     */
    public void like(String authorization, String videoId, RetrofitHelper.ApiListener<Object> listener) {
        Observable<Response<Object>> responseObservable = api.like(authorization, videoId);
        requestApi(responseObservable, listener);
    }

    /**
     * Adding and removing are separate calls. Neither touches the cache here, so a Video returned
     * earlier by get is not updated by either call.
     */
    public void addToWishList(String authorization, String videoId, RetrofitHelper.ApiListener<Object> listener) {
        Observable<Response<Object>> responseObservable = api.addToWishList(authorization, videoId);
        requestApi(responseObservable, listener);
    }

    public void removeFromWishList(String authorization, String videoId, RetrofitHelper.ApiListener<Object> listener) {
        Observable<Response<Object>> responseObservable = api.removeFromWishList(authorization, videoId);
        requestApi(responseObservable, listener);
    }

    /**
     * Returns pages of videos for one videoId; offset and limit are forwarded exactly as given.
     */
    public void getSimilarVideos(String authorization,
                                 String videoId,
                                 long offset,
                                 long limit,
                                 RetrofitHelper.ApiListener<Pagination<Video>> listener) {
        Observable<Response<Pagination<Video>>> responseObservable = api.getSimilarVideos(authorization, videoId, offset, limit);
        requestApi(responseObservable, listener);
    }

    public void getTeacherVideos(String authorization, String teacherId, long offset, long limit, RetrofitHelper.ApiListener<Pagination<Video>> listener) {
        Observable<Response<Pagination<Video>>> responseObservable = api.getTeacherVideos(authorization, teacherId, offset, limit);
        requestApi(responseObservable, listener);
    }

    public void search(String authorization, String queryString, long offset, long limit, RetrofitHelper.ApiListener<Pagination<Video>> listener) {
        Observable<Response<Pagination<Video>>> responseObservable = api.search(authorization, queryString, offset, limit);
        requestApi(responseObservable, listener);
    }

    public void getVideosByCourseId(String authorization,
                                    Long courseId,
                                    long offset,
                                    long limit,
                                    RetrofitHelper.ApiListener<Pagination<Video>> listener) {
        Observable<Response<Pagination<Video>>> responseObservable = api.getVideosByCourseId(authorization, courseId, offset, limit);
        requestApi(responseObservable, listener);
    }

    /**
     * History and wish list are read per authorization only. Unlike the other page queries, they
     * take no grade, course or video filter.
     */
    public void getVideosHistory(String authorization, long offset, long limit, RetrofitHelper.ApiListener<Pagination<Video>> apiListener) {
        Observable<Response<Pagination<Video>>> responseObservable = api.getVideosHistory(authorization, offset, limit);
        requestApi(responseObservable, apiListener);
    }

    public void getWishList(String authorization, long offset, long limit, RetrofitHelper.ApiListener<Pagination<Video>> apiListener) {
        Observable<Response<Pagination<Video>>> responseObservable = api.getWishList(authorization, offset, limit);
        requestApi(responseObservable, apiListener);
    }

    /**
     * Posts the videoId to the history endpoint; the Object result is passed to the listener
     * untouched.
     */
    public void addToHistory(String authorization, String videoId, RetrofitHelper.ApiListener<Object> listener) {
        Observable<Response<Object>> responseObservable = api.addToHistory(authorization, videoId);
        requestApi(responseObservable, listener);
    }

    /**
     * The only call in this class that is sent without an authorization value.
     */
    public void isVideoExist(String videoId, RetrofitHelper.ApiListener<Boolean> listener) {
        Observable<Response<Boolean>> responseObservable = api.isVideoExist(videoId);
        requestApi(responseObservable, listener);
    }
}
