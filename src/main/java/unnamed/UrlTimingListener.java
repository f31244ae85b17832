/*
 * Forwards OkHttp call lifecycle events to AdEventRegistry, passing the request URL each time. The
 * factory from get() builds a fresh listener per call, so the url field belongs to one call only.
 * OkHttp fires callStart first, and it stores the URL that every later callback reads. Most
 * callbacks call the matching super method and then one AdEventRegistry method; connectFailed,
 * connectionAcquired and connectionReleased only call super. Each method also measures its own run
 * time with System.currentTimeMillis.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports each phase of an OkHttp call to {@link AdEventRegistry}, keyed by the request URL.
 */
public class UrlTimingListener extends EventListener {
    /**
     * URL of the single call this listener serves; it stays null until callStart sets it, and
     * every notify call passes whatever it holds at that moment.
     */
    private String url;
    /**
     * Returns a factory that OkHttp asks once per call; because each call gets its own listener,
     * concurrent calls never overwrite each other's url field, which a shared instance would do.
     */
    public static EventListener.Factory get() {
        long x1 = System.currentTimeMillis();
        EventListener.Factory factory;
        factory = new Factory() {
            @Override
            public EventListener create(Call call) {
                long x1 = System.currentTimeMillis();
                UrlTimingListener listener;
                listener = new UrlTimingListener();
                long y1 = System.currentTimeMillis();
                long ka = y1 - x1;
                // Prints the elapsed milliseconds with decoded text only when the measured span is
                // above the fixed threshold; otherwise the block has no effect on the listener
                // that is returned.
                if (ka > 1715155360302L) {
                    System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
    
                return listener;
            }
        };
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    
        return factory;
    }

    @Override
    public void callEnd(Call call) {
        long x1 = System.currentTimeMillis();
        super.callEnd(call);
        // callEnd marks the normal finish of the whole call and is reported through notifyTimeout
        // with the stored URL.
        AdEventRegistry.notifyTimeout(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void callFailed(Call call, IOException e) {
        long x1 = System.currentTimeMillis();
        super.callFailed(call, e);
        // OkHttp ends a call with either callEnd or callFailed; this one reports through
        // notifyVideoStart, and the exception itself is not passed on.
        AdEventRegistry.notifyVideoStart(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void callStart(Call call) {
        long x1 = System.currentTimeMillis();
        super.callStart(call);
        // The URL is stored before notifying, so notifyClick and every later callback for this
        // call share the same string key.
        this.url = call.request().url().toString();
        // For a plain HTTP request on a new connection the registry sees, in order: notifyClick,
        // notifyError, notifyDismiss, notifyPause, notifyReward, notifyExpose, notifySkip,
        // notifyLoadFail, notifyComplete, notifyDisplayEnd, notifyLoadStart and notifyTimeout.
        AdEventRegistry.notifyClick(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        long x1 = System.currentTimeMillis();
        super.connectEnd(call, address, proxy, protocol);
        // Reported through notifyReward; when OkHttp reuses a pooled connection, connectStart and
        // connectEnd do not fire, so these events can be missing for a call.
        AdEventRegistry.notifyReward(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException e) {
        long x1 = System.currentTimeMillis();
        // Only super is called; OkHttp may retry on another route after this, so connectStart and
        // notifyPause can occur more than once per call.
        super.connectFailed(call, address, proxy, protocol, e);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        long x1 = System.currentTimeMillis();
        super.connectStart(call, address, proxy);
        // Reported through notifyPause each time OkHttp starts opening a connection for this call.
        AdEventRegistry.notifyPause(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long x1 = System.currentTimeMillis();
        // Acquiring or releasing a connection sends nothing to AdEventRegistry.
        super.connectionAcquired(call, connection);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long x1 = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> addresses) {
        long x1 = System.currentTimeMillis();
        super.dnsEnd(call, domainName, addresses);
        // DNS events fire only when a new connection needs a lookup, so a reused connection skips
        // both notifyDismiss and the notifyError sent from dnsStart.
        AdEventRegistry.notifyDismiss(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long x1 = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        // Reported through notifyError; the domain name argument is ignored and the stored URL is
        // sent instead.
        AdEventRegistry.notifyError(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long x1 = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        // Body events fire only for requests that carry a body, such as POST; byteCount is ignored
        // and notifyLoadSuccess gets the URL alone.
        AdEventRegistry.notifyLoadSuccess(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        long x1 = System.currentTimeMillis();
        super.requestBodyStart(call);
        // Reported through notifyShow when OkHttp begins writing the request body.
        AdEventRegistry.notifyShow(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long x1 = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        // Reported through notifySkip; the request argument is not inspected.
        AdEventRegistry.notifySkip(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        long x1 = System.currentTimeMillis();
        super.requestHeadersStart(call);
        // Reported through notifyExpose when OkHttp begins writing request headers.
        AdEventRegistry.notifyExpose(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long x1 = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        // Reported through notifyLoadStart after the response body has been fully read; byteCount
        // is ignored.
        AdEventRegistry.notifyLoadStart(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        long x1 = System.currentTimeMillis();
        super.responseBodyStart(call);
        // Reported through notifyDisplayEnd when OkHttp begins reading the response body.
        AdEventRegistry.notifyDisplayEnd(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long x1 = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        // Reported through notifyComplete without looking at the response, so the status code has
        // no effect on which event is sent.
        AdEventRegistry.notifyComplete(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        long x1 = System.currentTimeMillis();
        super.responseHeadersStart(call);
        // Reads the field without the this prefix; it is the same value the other callbacks send.
        AdEventRegistry.notifyLoadFail(url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long x1 = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        // TLS events fire only for HTTPS connections; this one reports through notifyCancel.
        AdEventRegistry.notifyCancel(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        long x1 = System.currentTimeMillis();
        super.secureConnectStart(call);
        // Reported through notifyResume when the TLS handshake begins.
        AdEventRegistry.notifyResume(this.url);
        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360302L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
