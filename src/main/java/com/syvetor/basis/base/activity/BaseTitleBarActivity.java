package com.syvetor.basis.base.activity;

/**
 * A screen with a title bar, bound to a presenter of type P.
 */
public class BaseTitleBarActivity<P> extends BaseActivity {

    protected P presenter;

    public P getPresenter() {
        return presenter;
    }
}
