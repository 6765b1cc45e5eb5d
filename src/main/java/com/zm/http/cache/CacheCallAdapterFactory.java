/*
 * Decides per call, when a service method is invoked, whether to return the delegate's Observable
 * as is or a cache-aware one built from it. get wraps only Observable<T> adapters, and adapt looks
 * up the method's CacheMethodInfo from the request URL.
 */
package com.zm.http.cache;

import com.google.gson.Gson;
import com.zm.http.cache.annotation.CacheStrategy;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Puts the GET-response cache in front of the RxJava adapter: an Observable of a GET method that
 * RetrofitCache knows (an @Cache method of an interface given to ZmHttp.getService while the cache
 * is open) stores each answer through CacheOperator and, by its CacheStrategy, answers from
 * HttpCacheManager: CACHE_FIRST a live entry instead of the request, NETWORK_FIRST any entry when the
 * request fails, NETWORK_FIRST_CHECK_EXPIRED a live entry when the request fails.
 */
public class CacheCallAdapterFactory extends CallAdapter.Factory {

    private final CallAdapter.Factory delegate;

    public CacheCallAdapterFactory(CallAdapter.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Single, Flowable, a raw Observable or any type the delegate refuses comes back
        // unwrapped.
        CallAdapter<?, ?> adapter = delegate.get(returnType, annotations, retrofit);
        if (adapter == null || getRawType(returnType) != Observable.class
                || !(returnType instanceof ParameterizedType)) {
            return adapter;
        }
        return new CacheCallAdapter<>((CallAdapter<Object, ?>) adapter);
    }

    private static final class CacheCallAdapter<R> implements CallAdapter<R, Object> {

        private final CallAdapter<R, ?> adapter;

        CacheCallAdapter(CallAdapter<R, ?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public Type responseType() {
            return adapter.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            final Request request = call.request();
            // Only GET requests are looked up; any other method, or a URL without CacheMethodInfo,
            // gets the plain delegate Observable.
            final CacheMethodInfo info = "GET".equals(request.method())
                    ? RetrofitCache.getInstance().getCacheMethodInfo(request.url().toString()) : null;
            if (info == null) {
                return adapter.adapt(call);
            }
            final String key = request.url().url().toString();
            // CacheOperator is lifted onto the network Observable so that each successful answer
            // is stored for this request; nothing is sent until someone subscribes.
            Observable<R> network = ((Observable<R>) adapter.adapt(call)).lift(new CacheOperator<R>(responseType(), request));
            CacheEntry entry = HttpCacheManager.getInstance().get(key);
            // The entry is read now, when the call is made, not on subscription. To count as
            // alive, an entry must be no older than cacheAlive.
            boolean alive = entry != null && !entry.isExpired(info.getCacheAlive());
            CacheStrategy strategy = info.getCacheStrategy();
            if (strategy == CacheStrategy.CACHE_FIRST) {
                // With a live entry the network Observable is never subscribed, so no request goes
                // out.
                return alive ? Observable.just(this.<R>fromCache(entry)) : network;
            }
            final boolean anyEntry = strategy == CacheStrategy.NETWORK_FIRST;
            // On a network error the entry is read again, so one stored in the meantime counts.
            // NETWORK_FIRST accepts it however old it is, the other strategy only while it is
            // live; otherwise the original error passes on.
            return network.onErrorResumeNext((Throwable e) -> {
                CacheEntry cached = HttpCacheManager.getInstance().get(key);
                if (cached == null || (!anyEntry && cached.isExpired(info.getCacheAlive()))) {
                    return Observable.error(e);
                }
                return Observable.just(this.<R>fromCache(cached));
            });
        }

        private <T> T fromCache(CacheEntry entry) {
            // The stored JSON text is parsed back into the adapter's response type.
            return new Gson().fromJson(entry.getValue(), responseType());
        }
    }
}
