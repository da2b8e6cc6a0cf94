package com.lanvalix.network.rxjava2;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for one API interface whose calls return RxJava2 observables. The API is built
 * on first use from the base URL, the OkHttp client and the converter factories; setting another
 * OkHttp client rebuilds it.
 */
public abstract class RxRetrofitRequest<Api> {
    private final String baseUrl;
    private OkHttpClient okHttpClient;
    private Api api;

    /**
     * @param baseUrl ends with "/", as Retrofit requires
     */
    public RxRetrofitRequest(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Takes effect on the next getApi(); an API object already handed out keeps the client it was
     * built with.
     */
    public synchronized void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        this.api = null;
    }

    /**
     * Synchronized with setOkHttpClient, so a client change cannot land while a build is half
     * done.
     */
    public synchronized Api getApi() {
        if (api == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // With no client set, Retrofit creates its own default OkHttpClient.
            if (okHttpClient != null) builder.client(okHttpClient);
            // Added in list order, which is the order Retrofit asks them in.
            for (Converter.Factory factory : getConverterFactory()) {
                builder.addConverterFactory(factory);
            }
            // getApiClass() and getConverterFactory() are consulted only here, so overriding them
            // after the first build has no effect until a client change.
            api = builder.build().create(getApiClass());
        }
        return api;
    }

    /**
     * The scheduler results are delivered on.
     */
    public abstract Scheduler getScheduler();

    public abstract Class<Api> getApiClass();

    /**
     * Tried in order; the first that can convert a type is used.
     */
    public List<Converter.Factory> getConverterFactory() {
        return Collections.<Converter.Factory>singletonList(GsonConverterFactory.create());
    }

    /**
     * Runs the call on the IO scheduler and delivers its results on the given one.
     */
    public <T> Observable<T> scheduleIO(Observable<T> observable, Scheduler scheduler) {
        // unsubscribeOn keeps disposal, which cancels the underlying call, off the delivery
        // scheduler.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(scheduler);
    }
}
