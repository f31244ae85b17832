/*
 * Sends a map as a URL-encoded key=value body to a URL and logs each line of the reply at debug
 * level. postForm opens the connection through openTrustedConnection, which gives https
 * connections their own TLS socket factory and sets both timeouts. It then writes the whole body
 * and only afterwards reads the response.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpFormPoster {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Applied separately to connecting and to each read, so a slow reply can take well over 3000
     * ms in total.
     */
    private static final int TIMEOUT_MS = 3000;

    private static URLConnection openTrustedConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection con = url.openConnection();

        if (con instanceof HttpsURLConnection) {
            // Only https URLs reach this point; the context uses the decoded protocol name, offers
            // no client keys and gets a fresh SecureRandom.
            SSLContext ctx = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // null trust managers: the platform's default certificate validation is used
            ctx.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory socketFactory = ctx.getSocketFactory();
            ((HttpsURLConnection) con).setSSLSocketFactory(socketFactory);
        }

        con.setConnectTimeout(TIMEOUT_MS);
        con.setReadTimeout(TIMEOUT_MS);

        return con;
    }

    public static void postForm(Map<?, ?> data, URL url)
            throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {

        URLConnection con = openTrustedConnection(url);

        StringBuilder postData = new StringBuilder();
        // Keys and values are cast to String, so other types throw ClassCastException. For
        // example, {a="1", b="x y"} becomes a=1&b=x+y, with pairs in the map's iteration order.
        for (Object key : data.keySet()) {
            if (postData.length() != 0) {
                postData.append('&');
            }
            String keyStr = (String) key;
            postData.append(URLEncoder.encode(keyStr, StringDecoder.decode(new byte[]{}, new byte[]{})));
            postData.append('=');
            postData.append(URLEncoder.encode((String) data.get(keyStr), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        // This must come before getOutputStream; for HttpURLConnection, writing a body turns the
        // request into a POST.
        con.setDoOutput(true);
        OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
        AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        wr.write(postData.toString());
        wr.flush();
        wr.close();

        AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // This waits for the response; for HTTP connections an error status makes getInputStream
        // throw IOException.
        BufferedReader rd = new BufferedReader(new InputStreamReader(con.getInputStream()));
        String line;
        while ((line = rd.readLine()) != null) {
            AppLogger.debug(LOG_TAG, line);
        }
        rd.close();
    }

}
