/*
 * Lazily creates one shared OkHttpClient with 15-second write, read and connect timeouts and a
 * LoggingInterceptor, and returns that same instance on every later call.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络客户端提供者类
 */
public final class HttpClientProvider {
    /**
     * Null until the first getClient call, and assigned only inside the class-level lock.
     */
    private static OkHttpClient client;

    /**
     * 获取OkHttpClient实例
     * @return 配置好的OkHttpClient实例
     */
    public static OkHttpClient getClient() {
        long t = System.currentTimeMillis();

        // The outer check skips locking once the client exists; the inner one, under the lock,
        // stops two threads that both saw null from building two clients.
        if (client == null) {
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .writeTimeout(15000, TimeUnit.MILLISECONDS)
                            .readTimeout(15000, TimeUnit.MILLISECONDS)
                            .connectTimeout(15000, TimeUnit.MILLISECONDS)
                            .addInterceptor(new LoggingInterceptor())
                            .build();
                }
            }
        }
        OkHttpClient clientFinal = client;

        long t_end = System.currentTimeMillis() - t;
        if (t_end > 1715155365202L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return clientFinal;
    }
}
