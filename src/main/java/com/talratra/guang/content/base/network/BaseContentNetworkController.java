/*
 * Base for content requests whose lifetime follows the host Activity. The constructor resolves an
 * Activity from the Context and, when it is a ComponentActivity, observes its Lifecycle.
 * ON_DESTROY then calls destroy(), which unregisters the observer before running the parent
 * cleanup. Subclasses create requests with newContentRequest() and attach a response parser with
 * parse() before handing the loader out.
 */
package com.talratra.guang.content.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.json.JSONObject;

import unnamed.AdRequestBuilder;
import unnamed.ContentConfigParser;
import unnamed.StringDecoder;
import unnamed.ActivityUtil;
import unnamed.AdRequestBase;
import unnamed.ResponseLoader;

public abstract class BaseContentNetworkController extends AdRequestBase implements LifecycleEventObserver {

    /**
     * Lifecycle currently observed; null when the context gave no ComponentActivity, or after
     * destroy().
     */
    private Lifecycle mLifecycle;

    public BaseContentNetworkController(Context context) {
        super(context);
        // A context not backed by a ComponentActivity gets no automatic cleanup, so destroy() must
        // then be called explicitly.
        Activity activity = ActivityUtil.getActivity(context);
        // 跟随 Activity 生命周期，销毁时自动释放
        if (activity instanceof ComponentActivity) {
            mLifecycle = ((ComponentActivity) activity).getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    /**
     * Overrides must call this so the observer is removed. Nulling mLifecycle makes a second call
     * skip removal, but super.destroy() runs on every call.
     */
    @CallSuper
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        {
            if (mLifecycle != null) {
                mLifecycle.removeObserver(this);
                mLifecycle = null;
            }
            super.destroy();
        }
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365201L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Each call returns a new builder bound to the parent's mContext, so requests share no builder
     * state.
     */
    public AdRequestBuilder newContentRequest() {
        long startTime = System.currentTimeMillis();
        AdRequestBuilder adRequestBuilder;
        {
            adRequestBuilder = AdRequestBuilder.create(mContext);
        }
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365201L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return adRequestBuilder;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        {
            // Only ON_DESTROY triggers cleanup; every other lifecycle event is ignored.
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroy();
            }
        }
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365201L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * T links the loader's result type to the parser's output, and the parser takes the JSONObject
     * response as input.
     */
    public <T> void parse(ResponseLoader<T> responseLoader, ContentConfigParser<T, JSONObject> parser) {
        long startTime = System.currentTimeMillis();
        {
            responseLoader.setParser(parser);
        }
        long wrongTime = System.currentTimeMillis() - startTime;
        if (wrongTime > 1715155365201L) {
            System.out.println(wrongTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
}
