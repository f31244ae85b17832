package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talratra.guang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringDecoder;

/**
 * A see-through page at the top of the screen that explains why a permission is asked while the system's
 * permission dialog is up; it closes on {@link CloseEvent}.
 */
public class PermissionTipActivity extends Activity {

    /** Posted (sticky) when the permission request is over and the tip should close. */
    public static class CloseEvent {
        public CloseEvent() {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.yg_sdk_activity_permission_tip);
        TextView text = findViewById(R.id.yg_permission_tip_text);
        text.setText(getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
        EventBus.getDefault().removeStickyEvent(CloseEvent.class);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCloseEvent(CloseEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
