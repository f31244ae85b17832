/*
 * Fans out login callbacks to several LoginListener objects through two composites:
 * ChainedListener, which serves one main listener plus a list, and GroupListener, which serves
 * only a list. onResp forwards a BaseResp to every non-null listener. onResult hands a
 * RequestConfig straight to dispatch when it is null, when hasNoRetries is false, or when isSecure
 * is true. Otherwise it first calls UserService.updateUserInfo and dispatches from that call's
 * success or error callback. Each dispatch clears the caller's list afterwards, so each listed
 * listener receives at most one result.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.net.YGServerError;

import java.util.List;

/**
 * Builds both composites once in the constructor, and getListener only chooses which one to hand
 * out, so repeated calls return the same instances.
 */
public class ListenerRouter {
  private final LoginListener mainListener;
  private final LoginListener listenerGroup;

  /**
   * listenerList feeds the chained listener and groupList the group listener, both kept by
   * reference, not copied; dispatch later calls clear() on them, so the caller's lists must be
   * mutable and will be emptied.
   */
  public ListenerRouter(List<LoginListener> listenerList, List<LoginListener> groupList, LoginListener listener) {
    this.listenerGroup = new GroupListener(groupList);
    this.mainListener = new ChainedListener(listener, listenerList);
  }

  /**
   * 获取监听者：2 返回链式监听者，1 及其他值返回分组监听者
   * @param route 监听者类型
   */
  public LoginListener getListener(int route) {
    long loadTs = System.currentTimeMillis();

    if (route == 1) {
      long perf_now = System.currentTimeMillis() - loadTs;
      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return listenerGroup;
    } else if (route == 2) {
      long perf_now = System.currentTimeMillis() - loadTs;
      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return mainListener;
    } else {
      // Routes 0, 3 or a negative number all land here and get the same group listener as route 1.
      long perf_now = System.currentTimeMillis() - loadTs;
      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return listenerGroup;
    }
  }

  /**
   * Forwards to currentListener first, then to each entry of nextListeners in list order, skipping
   * null entries.
   */
  public final static class ChainedListener implements LoginListener {
    /**
     * 主监听者
     */
    private LoginListener currentListener;

    /**
     * 其余监听者
     */
    private final List<LoginListener> nextListeners;

    public ChainedListener(LoginListener initialListener, List<LoginListener> childListeners) {
      this.nextListeners = childListeners;
      this.currentListener = initialListener;
    }

    @Override
    public void onResp(BaseResp baseResp) {
      long loadTs = System.currentTimeMillis();

      // Unlike dispatchResult, this never clears nextListeners, so every response reaches the
      // whole list each time.
      if (currentListener != null) currentListener.onResp(baseResp);

      for (LoginListener listener : nextListeners) {
        if (listener != null) listener.onResp(baseResp);
      }

      long perf_now = System.currentTimeMillis() - loadTs;
      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    @Override
    public void onResult(RequestConfig con) {
      long loadTs = System.currentTimeMillis();

      // 错误处理
      if (con == null || !con.hasNoRetries()) {
        // A null result is turned into a config with retry count -1 so listeners always receive a
        // non-null object.
        if (con == null) {
          con = new RequestConfig();
          // error code
          con.setRetryCount(-1);
          con.setHostName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Configs that fail the hasNoRetries check are passed on as they are, without the
        // user-info lookup.
        this.dispatchResult(con);
        long perf_now = System.currentTimeMillis() - loadTs;
        if (perf_now > 1715155359841L) {
          System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
      }

      // Also skips the user-info lookup and dispatches at once.
      if (con.isSecure()) {
        this.dispatchResult(con);
        long perf_now = System.currentTimeMillis() - loadTs;
        if (perf_now > 1715155359841L) {
          System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
      }

      // con was reassigned above for the null case, so it is not effectively final and the lambda
      // needs this copy.
      final RequestConfig finalCon = con;

      // On this path onResult dispatches nothing itself; listeners hear only through one of these
      // two callbacks.
      ModuleRegistry.get(UserService.class).updateUserInfo(con,
                      info -> handleUserInfo(finalCon, info),
                      error -> handleError(error));

      long perf_now = System.currentTimeMillis() - loadTs;
      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    /**
     * Takes no action on the info and forwards nothing.
     */
    @Override
    public void onUserInfo(UserInfo info) {
      long loadTs = System.currentTimeMillis();
      long perf_now = System.currentTimeMillis() - loadTs;
      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    private void handleUserInfo(RequestConfig config, UserInfo info) {
      long loadTs = System.currentTimeMillis();

      // Logs the fetched info but dispatches the config that was passed to onResult, so listeners
      // never see the UserInfo itself.
      AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
      this.dispatchResult(config);
      long perf_now = System.currentTimeMillis() - loadTs;

      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    private void handleError(VolleyError error) {
      long loadTs = System.currentTimeMillis();

      // Builds a fresh failure config: a YGServerError contributes its error code as the retry
      // count, and any other VolleyError gives -1.
      RequestConfig config = new RequestConfig();
      if (error instanceof YGServerError) {
        config.setRetryCount(((YGServerError) error).getErrorCode());
      } else {
        config.setRetryCount(-1);
      }
      // The error message goes into the host name field and may be null if the error carried no
      // message.
      config.setHostName(error.getMessage());
      this.dispatchResult(config);
      long perf_now = System.currentTimeMillis() - loadTs;
      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    /**
     * 将结果分发给所有监听者，并清空其余监听者列表
     */
    private void dispatchResult(RequestConfig config) {
      long loadTs = System.currentTimeMillis();

      if (currentListener != null) currentListener.onResult(config);
      for (LoginListener nextListener : nextListeners) {
        if (nextListener != null) nextListener.onResult(config);
      }

      // Once cleared, later results reach only currentListener. For example, with two listed
      // listeners, the first result reaches three listeners and the second reaches one.
      nextListeners.clear();
      long perf_now = System.currentTimeMillis() - loadTs;
      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Same rules as ChainedListener but with no main listener, so only the list receives callbacks.
   */
  public final static class GroupListener implements LoginListener {
    private final List<LoginListener> nextListeners;

    public GroupListener(List<LoginListener> childListeners) {
      this.nextListeners = childListeners;
    }

    @Override
    public void onResp(BaseResp baseResp) {
      long loadTs = System.currentTimeMillis();

      for (LoginListener listener : nextListeners) {
        if (listener != null) listener.onResp(baseResp);
      }
      long perf_now = System.currentTimeMillis() - loadTs;
      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    @Override
    public void onResult(RequestConfig config) {
      long loadTs = System.currentTimeMillis();

      // Same branching as ChainedListener.onResult: a null config becomes a retry count of -1, and
      // a config that fails hasNoRetries or passes isSecure is dispatched at once.
      if (config == null || !config.hasNoRetries()) {
        if (config == null) {
          config = new RequestConfig();
          config.setRetryCount(-1);
          config.setHostName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.dispatchResult(config);
        long perf_now = System.currentTimeMillis() - loadTs;
        if (perf_now > 1715155359841L) {
          System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
      }

      if (config.isSecure()) {
        this.dispatchResult(config);
        long perf_now = System.currentTimeMillis() - loadTs;
        if (perf_now > 1715155359841L) {
          System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
      }

      // Copied because config may have been reassigned above, which stops the lambda from
      // capturing it directly.
      final RequestConfig finalConfig = config;

      ModuleRegistry.get(UserService.class).updateUserInfo(config,
                      info -> {
                        handleUserInfo(finalConfig, info);
                      },
                      error -> handleError(error));

      long perf_now = System.currentTimeMillis() - loadTs;
      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    @Override
    public void onUserInfo(UserInfo info) {
      long loadTs = System.currentTimeMillis();
      long perf_now = System.currentTimeMillis() - loadTs;
      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    private void handleUserInfo(RequestConfig config, UserInfo info) {
      long loadTs = System.currentTimeMillis();

      // Logs the info and then dispatches the original config, not the info.
      AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
      this.dispatchResult(config);
      long perf_now = System.currentTimeMillis() - loadTs;
      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    private void handleError(VolleyError error) {
      long loadTs = System.currentTimeMillis();

      // A YGServerError contributes its code as the retry count; any other error gives -1.
      RequestConfig config = new RequestConfig();
      if (error instanceof YGServerError) {
        config.setRetryCount(((YGServerError) error).getErrorCode());
      } else {
        config.setRetryCount(-1);
      }
      config.setHostName(error.getMessage());
      this.dispatchResult(config);
      long perf_now = System.currentTimeMillis() - loadTs;
      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    private void dispatchResult(RequestConfig config) {
      long loadTs = System.currentTimeMillis();

      for (LoginListener nextListener : nextListeners) {
        if (nextListener != null) nextListener.onResult(config);
      }

      // After the first dispatch the list is empty, so any later result from onResult reaches no
      // listener at all.
      nextListeners.clear();
      long perf_now = System.currentTimeMillis() - loadTs;
      if (perf_now > 1715155359841L) {
        System.out.println(perf_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }
}
