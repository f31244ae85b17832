package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.R;

import unnamed.LogoutManager;

/**
 * Tells the user that the account has been logged out (cancelled); confirming records it and closes the app.
 */
public class LogoutTipActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutTipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Records that the user went through the logout (the tip was shown and acknowledged now). */
    public static void logoutOperating(Context context) {
        LogoutManager.getInstance(context).saveLogoutState(true, true, System.currentTimeMillis());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yg_sdk_activity_notice);
        findViewById(R.id.yg_notice_confirm).setOnClickListener(v -> {
            logoutOperating(this);
            ActivityUtils.finishAllActivities();
        });
    }

    @Override
    public void onBackPressed() {
        logoutOperating(this);
        ActivityUtils.finishAllActivities();
    }
}
