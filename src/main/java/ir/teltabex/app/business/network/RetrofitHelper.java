/*
 * Builds one Retrofit client and uses it three ways: getService turns the API interfaces into
 * callable services, convert parses a raw body with the same converter chain, and requestApi runs
 * a request. requestApi subscribes on the IO scheduler, switches to the Android main thread, and
 * sorts each result into an ApiListener callback. A successful body goes to onSuccess. A non-2xx
 * error body is parsed as one ApiError and goes to onApiError. A transport failure or an
 * IOException while reading the error body goes to onError.
 */
package ir.teltabex.app.business.network;

import com.google.gson.reflect.TypeToken;

import ir.teltabex.app.application.util.AndroidUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One Retrofit instance is built here. Every service from getService and every convert call shares
 * its base URL, OkHttp client and converter chain. The base URL is the system property
 * api.base.url, or https://api.eduvideo.example/ when it is not set.
 */
public class RetrofitHelper {
    private Retrofit retrofit;

    public RetrofitHelper() {
        // Retrofit asks converter factories in the order they are added, so the empty-body wrapper
        // is consulted before Gson and wraps whatever converter Gson supplies.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.eduvideo.example/"))
                .client(new OkHttpClient.Builder()
                        .addNetworkInterceptor(new HttpLoggingInterceptor()
                                .setLevel(HttpLoggingInterceptor.Level.BASIC))
                        .build()
                )
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // nextResponseBodyConverter skips this factory and returns the next one
                        // able to handle the type, here Gson's, so the wrapper never delegates to
                        // itself.
                        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
                        return new Converter<ResponseBody, Object>() {
                            @Override
                            public Object convert(ResponseBody body) throws IOException {
                                // Empty bodies are returned as null instead of failing the delegate
                                if (body.contentLength() == 0) {
                                    return null;
                                } else {
                                    return delegate.convert(body);
                                }
                            }
                        };
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(AndroidUtil.getConfiguredGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T getService(Class<T> tClass) {
        return retrofit.create(tClass);
    }

    /**
     * Passes no annotations when it looks up the chain, so the empty-body wrapper applies here as
     * well and a zero-length body converts to null.
     */
    public <T> T convert(Type tType, ResponseBody responseBody) throws IOException {
        Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(tType, new Annotation[0]);
        return converter.convert(responseBody);
    }

    public <G> void requestApi(Observable<Response<G>> observable, final ApiListener<G> apiListener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<G>>() {
                    @Override
                    public void call(Response<G> tResponse) {
                        // The observable emits whole Response objects, so HTTP error statuses
                        // arrive here as values and are not sent down the error path.
                        if (tResponse.isSuccessful()) {
                            apiListener.onSuccess(tResponse.body());
                        } else {
                            try {
                                Type apiErrorsType = new TypeToken<ApiError>() {
                                }.getType();
                                // Through the wrapper, a zero-length error body yields null, and
                                // onApiError then receives a one-element list holding null.
                                ApiError apiError = convert(apiErrorsType, tResponse.errorBody());
                                // The single parsed error is wrapped in a list only to fit the
                                // ApiListener signature.
                                ArrayList<ApiError> errorList = new ArrayList<>();
                                errorList.add(apiError);
                                apiListener.onApiError(errorList);
                            } catch (IOException e) {
                                e.printStackTrace();
                                apiListener.onError(e);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Reached by transport failures such as timeouts or lost connectivity, not
                        // by non-2xx statuses.
                        throwable.printStackTrace();
                        apiListener.onError(throwable);
                    }
                });
    }

    /**
     * Callbacks run on the main thread because of observeOn, so implementations may update views
     * directly; onSuccess can receive null when the body is empty.
     */
    public interface ApiListener<T> {
        void onSuccess(T result);

        void onApiError(ArrayList<ApiError> errors);

        void onError(Throwable throwable);
    }
}
