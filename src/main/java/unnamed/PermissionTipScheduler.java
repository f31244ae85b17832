/*
 * Shows a permission tip as an activity after a short delay and closes it on request. showTip
 * first calls dismissTip, which drops any queued show message and posts a sticky
 * PermissionTipActivity.CloseEvent on EventBus. It then stores the text and queues MSG_SHOW_TIP on
 * the main looper for 500 ms later. TipHandler reads the stored text when the message arrives and
 * starts PermissionTipActivity with it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

public class PermissionTipScheduler {
    private final int MSG_SHOW_TIP = 1;
    private Handler handler;
    /**
     * Read when the message is handled, not when it is queued, so only the latest showTip text is
     * used.
     */
    private String pendingText;

    public PermissionTipScheduler() {
        handler = new TipHandler(Looper.getMainLooper());
    }

    public void dismissTip() {
        long startTime = System.currentTimeMillis();
        handler.removeMessages(MSG_SHOW_TIP);
        // Posted sticky, so EventBus keeps it for subscribers that register after this call.
        EventBus.getDefault().postSticky(new PermissionTipActivity.CloseEvent());
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155360194L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void showTip(String pendingText) {
        long startTime = System.currentTimeMillis();
        // Clearing first makes rapid calls collapse: showTip("a") then showTip("b") 200 ms later
        // removes the first message, so only "b" is shown, about 500 ms after the second call.
        dismissTip();

        this.pendingText = pendingText;
        Message msg = handler.obtainMessage(MSG_SHOW_TIP);
        handler.sendMessageDelayed(msg, 500);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155360194L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getPendingText(PermissionTipScheduler k) {
        long startTime = System.currentTimeMillis();
        String instance = k.pendingText;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155360194L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public class TipHandler extends Handler {
        public TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long startTime = System.currentTimeMillis();
            if (msg.what == MSG_SHOW_TIP) {
                Context context = AppContext.getAppContext();
                //通过标志位启动弹窗,此处用activity实现弹窗效果
                Intent intent = new Intent();
                // The application context is not an Activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionTipActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), getPendingText(PermissionTipScheduler.this));
                context.startActivity(intent);
            }
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1715155360194L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
