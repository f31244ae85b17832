package com.syvetor.basis.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own screens (the drop-in views such as DramaCloseDialogView leave these alone).
 */
public class BaseActivity extends AppCompatActivity {
}
