/*
 * Hosts a routed child page in the container and keeps a shared latch that lets other code defer
 * work until that page reports it has loaded. Callbacks passed to runWhenFragmentLoaded before
 * notifyFragmentLoadFinish are queued and run once, in order, on notify; later callbacks run at
 * once. Creating the view resets the latch, so callbacks queue again until the next notify. Back
 * presses go to the child page.
 */
package com.syvetor.drama.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.web.CommonWebViewFragment
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.StringDecoder

class DramaMineFragment : LayoutBaseFragment() {

    companion object {
        /**
         * Shared by every instance, since it lives in the companion object.
         */
        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<() -> Unit>()//“我的” 页面加载完成的回调
        private val isFragmentLoadFinish = AtomicBoolean(false)

        fun notifyFragmentLoadFinish() {
            // Locks the same companion monitor as runWhenFragmentLoaded, so no callback can be
            // added between draining the queue and setting the flag and then be left waiting.
            synchronized(this) {
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    for (callback in fragmentLoadFinishCallbacks) {
                        // Callbacks run on the notifying thread while the lock is held.
                        callback.invoke()
                    }
                }
                // Clearing keeps each queued callback from running a second time on a later
                // notify.
                fragmentLoadFinishCallbacks.clear()
                isFragmentLoadFinish.set(true)

            }
        }

        /**
         * Returns the live flag itself, so a caller that sets it changes the latch for every user.
         */
        fun getIsFragmentLoadFinish(): AtomicBoolean {
            return isFragmentLoadFinish
        }

        /**
         * 保证callback运行时 “我的”页面已经加载过，未加载时先缓存callback
         */
        fun runWhenFragmentLoaded(callback: () -> Unit) {
            synchronized(this) {
                if (isFragmentLoadFinish.get()) {
                    callback.invoke()
                } else {
                    fragmentLoadFinishCallbacks.add(callback)
                }
            }
        }
    }


    private var mineFragment: LayoutBaseFragment? = null
    override fun layoutResID(): Int {
        return R.layout.gz_drama_mine_fragment
    }

    override fun onBackPressed(): Boolean {
        // Returns false while no child page has been created.
        return mineFragment?.onBackPressed() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this reset, a recreated view would run new callbacks immediately, before the new
        // child page reports that it has loaded.
        isFragmentLoadFinish.set(false)
        mineFragment = ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), DramaRouterPath.getTaskPath()
            )
            .withBoolean(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), true
            )
            .navigation() as LayoutBaseFragment
        mineFragment?.let {
            addFragment(it)
        }
    }

    private fun addFragment(fragment: Fragment) {
        // Registered before the transaction so the child's first start is seen. The false argument
        // limits it to direct children.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object :
                FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    super.onFragmentStarted(fm, f)
                    // Acts only on the fragment added here, and only when it is a
                    // CommonWebViewFragment. It sets a fresh callback on each start.
                    if (fragment == f && f is CommonWebViewFragment) {
                        f.mQuanWebView.setWebViewCallback(WebViewCallback())
                    }
                }
            }, false
        )
        // replace removes whatever was in the container. The RESUMED cap lets the child resume
        // fully. The commit still goes through after state is saved, at the risk of losing that
        // change.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()
    }
}
