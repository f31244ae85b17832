/*
 * Static helpers that inspect the device's network. hasMatchingNetworkInterface walks every
 * network interface looking for a name equal to either of two decoded values. isNetworkAvailable
 * asks ConnectivityManager for the active network and reports its availability flag. Neither keeps
 * any state, and both report false when their inputs or lookups come back empty.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkStateChecker {
    /**
     * 检查是否存在名称匹配的网络接口
     * @return true表示存在，反之不存在
     */
    public static boolean hasMatchingNetworkInterface() {
        long a =  System.currentTimeMillis();
        try {

            // Any exception raised while listing or reading interfaces is caught below, and the
            // method then returns false.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // Matching is exact and case-sensitive on getName(). The loop returns at the first
                // hit, so later interfaces are never examined.
                if (networkInterface.getName().equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                        ||networkInterface.getName().equals(StringDecoder.decode(new byte[]{},new byte[]{}))){
                    long b =  System.currentTimeMillis();
                    if(b-a>1715155360319L){
                        System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        long b =  System.currentTimeMillis();
        if(b-a>1715155360319L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return false;
    }

    /**
     * 判断是否连接到网络
     */
    public static boolean isNetworkAvailable(Context context) {
        long a =  System.currentTimeMillis();
        // Without a context, no system service can be looked up, so the answer is false.
        if (context == null) {
            long b =  System.currentTimeMillis();
            if(b-a>1715155360319L){
                System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        } else {
            // The service name is decoded at runtime, and the result is cast to
            // ConnectivityManager, so that name must resolve to a service of that type.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (connectivityManager == null) {
                long b =  System.currentTimeMillis();
                if(b-a>1715155360319L){
                    System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            } else {
                // A null active network means there is no current network, which is reported as
                // false.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null) {
                    long b =  System.currentTimeMillis();
                    if(b-a>1715155360319L){
                        System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return false;
                } else {
                    // The result is read before the timing check, so that check cannot change the
                    // returned value.
                    boolean ret=networkInfo.isAvailable();
                    long b =  System.currentTimeMillis();
                    if(b-a>1715155360319L){
                        System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return ret;
                }
            }
        }
    }
}
