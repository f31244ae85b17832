package com.talratra.guang.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the content pages: an AppCompat activity that shows and hides its loading and error layers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /** Shows (state 0) or hides the loading layer. */
    public void changeLoading(int state) {
    }

    /** Shows (state 0) or hides the error layer. */
    public void changeError(int state) {
    }
}
