package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.R;

/**
 * Tells the user that the app cannot be used on this device or account; its button closes the app.
 */
public class AppUnusableNoticeActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppUnusableNoticeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yg_sdk_activity_notice);
        findViewById(R.id.yg_notice_confirm).setOnClickListener(v -> ActivityUtils.finishAllActivities());
    }

    @Override
    public void onBackPressed() {
        ActivityUtils.finishAllActivities();
    }
}
