package com.syvetor.basis.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.R;

/**
 * A see-through screen: a dimmed full-screen container ({@link #baseContentMain}) that holds the
 * subclass's layout.
 */
public abstract class BaseTransparentActivity extends BaseActivity {

    protected ViewGroup baseContentMain;

    @LayoutRes
    protected abstract int layoutResID();

    protected abstract void initView();

    /** Colour of the dim layer behind the content. */
    @ColorRes
    protected int backgroundColor() {
        return R.color.basis_transparent;
    }

    /** Colour of the window itself. */
    @ColorRes
    protected int activityBackgroundColor() {
        return R.color.basis_transparent;
    }

    /** Runs before the content view is set. */
    protected void initBeforeContentView() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContentView();
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, activityBackgroundColor())));
        setContentView(R.layout.basis_activity_transparent);
        baseContentMain = findViewById(R.id.base_content_main);
        baseContentMain.setBackgroundColor(ContextCompat.getColor(this, backgroundColor()));
        int layout = layoutResID();
        if (layout != 0) {
            LayoutInflater.from(this).inflate(layout, baseContentMain, true);
        }
        initView();
    }
}
