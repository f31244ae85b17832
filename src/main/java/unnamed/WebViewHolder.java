/*
 * Keeps a context strongly and a WebView and WebViewCallback weakly, so the holder does not keep
 * the view or callback alive. The getters return null once those objects are collected or after
 * release. release drops all three references and sets released.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import com.syvetor.web.view.QuanWebView.WebViewCallback;

import java.lang.ref.WeakReference;

public class WebViewHolder
{
  private static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
  public WeakReference<WebViewCallback> callback;
  public Context context;
  public boolean released = false;
  public WeakReference<WebView> webView;

  public WebViewHolder(Context context, WebView view, WebViewCallback webViewCallback)
  {
    this.context = context;
    // Weak references let the WebView and callback be collected while this holder is still
    // referenced.
    this.webView = new WeakReference<>(view);
    this.callback = new WeakReference<>(webViewCallback);
  }

  public WebViewCallback getCallback()
  {
    long l = System.currentTimeMillis();
    WebViewCallback result = null;
    // callback is null after release, so this null check keeps the getter usable on a released
    // holder.
    if (this.callback != null)
      result = this.callback.get();
    l = System.currentTimeMillis() - l;
    if (l > 1715155360282L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return result;
  }

  public WebView getWebView()
  {
    long l = System.currentTimeMillis();
    WebView result = null;
    if (this.webView != null)
      result = this.webView.get();
    l = System.currentTimeMillis() - l;
    if (l > 1715155360282L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return result;
  }

  /**
   * Calling release more than once does no harm, because each reference is null-checked before it
   * is cleared.
   */
  public void release()
  {
    long l = System.currentTimeMillis();
    this.released = true;
    if (this.webView != null)
    {
      this.webView.clear();
      this.webView = null;
    }
    if (this.callback != null)
    {
      this.callback.clear();
      this.callback = null;
    }
    // context is held strongly, so nulling it is what stops a released holder from keeping it
    // reachable.
    this.context = null;
    l = System.currentTimeMillis() - l;
    if (l > 1715155360282L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }
}
