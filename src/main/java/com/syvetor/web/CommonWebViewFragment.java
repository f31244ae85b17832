package com.syvetor.web;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.R;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.web.view.QuanWebView;

import unnamed.StringDecoder;

/**
 * A tab page that shows one H5 page (the rewards and "me" tabs); the page's url comes in the
 * arguments, under the key the app's routes put it.
 */
public class CommonWebViewFragment extends LayoutBaseFragment {

    /** The page's web container (hosts add their web view callback once the fragment started). */
    public QuanWebView mQuanWebView;
    private boolean handledBack;

    @Override
    public int layoutResID() {
        return R.layout.basis_common_web_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuanWebView = view.findViewById(R.id.basis_common_quan_web);
        mQuanWebView.setShowTitleBar(false);
        Bundle args = getArguments();
        String url = args == null ? null : args.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mQuanWebView.loadUrl(url, true);
    }

    @Override
    public boolean onBackPressed() {
        if (mQuanWebView == null) {
            return false;
        }
        handledBack = false;
        mQuanWebView.onBackPressed(new unnamed.BoolCallback<Boolean>() {
            @Override
            public void onResult(Boolean handled) {
                handledBack = handled != null && handled;
            }
        });
        return handledBack;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mQuanWebView != null) {
            mQuanWebView.getWebView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQuanWebView != null) {
            mQuanWebView.getWebView().onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (mQuanWebView != null) {
            mQuanWebView.getWebView().destroy();
            mQuanWebView = null;
        }
        super.onDestroyView();
    }
}
