/*
 * Rewrites the caching headers of H5 responses according to a per-request header that holds a
 * GZCacheType ordinal as decimal text. The request always goes to the network first; the header
 * then decides whether the response is returned as is, has its caching headers replaced, or is
 * returned as a rebuilt copy.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.web.webviewcache.GZCacheType;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用于接收H5页面的缓存相关的header，用于拦截
 */
public class CacheHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null or missing header value fails both checks below and ends in the default branch.
        String cache = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 获取网络响应结果
        Response response = chain.proceed(request);
        // 正常逻辑，走响应结果
        if (!TextUtils.isEmpty(cache) && String.valueOf(GZCacheType.NORMAL.ordinal()).equals(cache)) {
            return response;
        }
        // 强制逻辑，改写响应头
        if (!TextUtils.isEmpty(cache) && String.valueOf(GZCacheType.GZ_REVIEW_FORCE.ordinal()).equals(cache)) {
            // Removes two headers and sets one fixed header on a copy; the body and status stay
            // unchanged.
            return response.newBuilder()
                    .removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .header(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .build();
        }

        // 默认逻辑，走响应结果
        return response.newBuilder().build();
    }
}
