/*
 * A Handler that passes each message to the wrapped handler's handleMessage, printing and
 * swallowing any Exception that handler throws.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ForwardingHandler extends Handler {

    private Handler target;

    public ForwardingHandler(Handler target) {
        this.target = target;
    }

    @Override
    public void handleMessage(Message message) {
        //可以通过异常堆栈快速定位错误
        try {
            target.handleMessage(message);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
