package com.syvetor.basis.base.dialog;

import android.content.Context;
import android.os.Bundle;

/**
 * An {@link AnimationDialog} whose subclasses colour the navigation bar when it is created.
 */
public abstract class AnimationDialog2 extends AnimationDialog {

    public AnimationDialog2(Context context) {
        super(context);
    }

    public AnimationDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract void applyNavBarColor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyNavBarColor();
    }
}
