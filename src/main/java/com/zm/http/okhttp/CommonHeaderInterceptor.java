/*
 * Applies the global headers from OkHttpConfig to every request before passing it on. Each call
 * reads the current snapshot of the three header maps and applies them in a fixed order: static
 * values, then per-request provider values, then HeaderAdder callbacks. A later step can therefore
 * override or remove what an earlier step set under the same name.
 */
package com.zm.http.okhttp;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // OkHttpConfig replaces these maps rather than mutating them, so iterating the references
        // read here cannot meet a concurrent change.
        HashMap<String, String> mNormalMap = OkHttpConfig.getInstance().getNormalHeaderMap();
        HashMap<String, ValueProvider> mValueProviderMap = OkHttpConfig.getInstance().getValueProviderMap();
        HashMap<String, HeaderAdder> mHeaderAdderList = OkHttpConfig.getInstance().getHeaderAdderList();
        setNormalHeader(requestBuilder, mNormalMap);
        setValueProviderHeader(requestBuilder, mValueProviderMap);
        addHeaderFromHeaderAdder(request, requestBuilder, mHeaderAdderList);
        Request build = requestBuilder.build();
        return chain.proceed(build);
    }

    /**
     * 设置静态header
     */
    private void setNormalHeader(Request.Builder builder, HashMap<String, String> mNormalMap) {
        Iterator<Map.Entry<String, String>> iteratorNormalMap = mNormalMap.entrySet().iterator();
        while (iteratorNormalMap.hasNext()) {
            Map.Entry<String, String> entry = iteratorNormalMap.next();
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            // An empty value strips the header from the request instead of adding it; this
            // includes the null that OkHttpConfig.removeHeader stores.
            if (TextUtils.isEmpty(entry.getValue())) {
                builder.removeHeader(entry.getKey());
                continue;
            }
            // addHeader appends, so a header already on the request keeps its old value alongside
            // this one.
            builder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 设置需要实时更新的header
     */
    private void setValueProviderHeader(Request.Builder builder, HashMap<String, ValueProvider> mValueProviderMap) {
        Iterator<Map.Entry<String, ValueProvider>> iteratorValueProviderMap = mValueProviderMap.entrySet().iterator();
        while (iteratorValueProviderMap.hasNext()) {
            Map.Entry<String, ValueProvider> entry = iteratorValueProviderMap.next();
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            // A null provider is treated like an empty value, so the header is removed.
            String headerValue = "";
            if (entry.getValue() != null) {
                // Providers are queried on every request, so value changes take effect without
                // rebuilding the client.
                headerValue = entry.getValue().value();
            }
            if (TextUtils.isEmpty(headerValue)) {
                builder.removeHeader(entry.getKey());
            } else {
                builder.addHeader(entry.getKey(), headerValue);
            }
        }
    }

    /**
     * 通过 HeaderAdder 添加header
     */
    private void addHeaderFromHeaderAdder(Request request, Request.Builder builder, HashMap<String, HeaderAdder> mHeaderAdderMap) {
        Iterator<Map.Entry<String, HeaderAdder>> iteratorHeaderAdderMap = mHeaderAdderMap.entrySet().iterator();
        while (iteratorHeaderAdderMap.hasNext()) {
            Map.Entry<String, HeaderAdder> entry = iteratorHeaderAdderMap.next();
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            if (entry.getValue() != null) {
                // Adders see the original request, not the headers added above, and edit the
                // builder directly.
                entry.getValue().add(request, builder);
            }

        }
    }
}
