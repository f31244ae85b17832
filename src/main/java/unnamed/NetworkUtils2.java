/*
 * Finds the device's IPv4 address as a string, using the active connection type to pick a method.
 * On mobile data it scans network interfaces for the first non-loopback IPv4 address. On Wi-Fi it
 * takes the integer address from WifiManager and formats it with intToIpString. Other connection
 * types, and the case with no connected active network, yield null.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils2 {

    public static String getWiredIpv4Address() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppActionUtils.getApplication().
                getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // Only mobile connections are scanned. The method returns null for Wi-Fi, for other types,
        // and for a missing or disconnected network.
        if (netInfo != null && netInfo.isConnected() && netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                Enumeration en = NetworkInterface
                        .getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface intf = (NetworkInterface) en.nextElement();
                    Enumeration enumIpAddr = intf.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = (InetAddress) enumIpAddr
                                .nextElement();
                        // Loopback and non-IPv4 addresses are skipped, so the first IPv4 address
                        // in enumeration order is returned.
                        if (!inetAddress.isLoopbackAddress()) {
                            // 获取IPv4的地址
                            if (!(inetAddress instanceof Inet4Address)) {
                                continue;
                            }
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将得到的int类型的IP转换为String类型
     */
    public static String intToIpString(int ip) {
        // Emits the lowest byte first, matching how WifiInfo stores the address. For ip 0x0100A8C0
        // the parts are 192, 168, 0 and 1 in that order, joined by the decoded separators. The
        // mask after each shift keeps every part, even of a negative int, in the range 0 to 255.
        return (ip & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ip >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ip >> 16) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                (ip >> 24 & 0xFF);
    }

    /**
     * 获取IPv4地址
     */
    public static String getIpAddress2() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppActionUtils.getApplication().
                getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        String ipv4 = null;
        if (netInfo != null && netInfo.isConnected()) {
            //移动网络
            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                ipv4 = getWiredIpv4Address();
            } else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                //wifi
                WifiManager wifiManager = (WifiManager) AppActionUtils.getApplication()
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // On Wi-Fi the address comes from the current connection info as a 32-bit int, not
                // from the interface scan.
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                //获取32位整型IP地址
                int ipAddress = wifiInfo.getIpAddress();
                //整型地址转换为字符串
                ipv4 = intToIpString(ipAddress);
            }
        }
        return ipv4;
    }


}
