/*
 * Hosts a child fragment built through ARouter once a page URL is delivered by
 * DramaRouterPath.openFuLiPage, placing it into the container and forwarding back presses to it.
 * The companion holds a load-finished flag and a queue of callbacks that every instance shares:
 * runWhenFragmentLoaded runs a callback immediately or queues it, and onFragmentLoadFinish drains
 * the queue and raises the flag. Each new view resets the flag, so callbacks registered afterwards
 * wait for the next onFragmentLoadFinish.
 */
package com.syvetor.drama.fuli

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
import unnamed.isFragmentGone
import unnamed.StringDecoder

class DramaFuliFragment: LayoutBaseFragment() {

    companion object {
        /**
         * Only read or changed inside synchronized(this) blocks on the companion, so queueing and
         * draining never interleave.
         */
        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<() -> Unit>()
        val isFragmentLoadFinish: AtomicBoolean = AtomicBoolean(false)
        /**
         * Callbacks run in the order they were queued, then the queue is cleared and the flag is
         * set under the same lock, so no callback can be added between the drain and the flag flip
         * and then be left waiting.
         */
        fun onFragmentLoadFinish() {
            synchronized(this) {
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    fragmentLoadFinishCallbacks.forEach {
                        it.invoke()
                    }
                }
                fragmentLoadFinishCallbacks.clear()
                isFragmentLoadFinish.set(true)
            }
        }

        // Runs the callback at once if loading has finished, otherwise queues it until then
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

    /**
     * Stays null until the URL callback fires, so onBackPressed returns false until then.
     */
    private var fuliFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_fuli_fragment
    }

    override fun onBackPressed(): Boolean {
        return fuliFragment?.onBackPressed() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting here means code calling runWhenFragmentLoaded after this view is recreated
        // waits for the new load rather than running at once.
        isFragmentLoadFinish.set(false)
        // The navigation result is cast with as LayoutBaseFragment?, so a null result skips adding
        // and a non-null object of another type throws.
        DramaRouterPath.instance.openFuLiPage { url ->
            fuliFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation() as LayoutBaseFragment?
            fuliFragment?.let {
                addFragment(it)
            }
        }
    }

    private fun addFragment(fragment: LayoutBaseFragment) {
        // Returns without touching the fragment manager when isFragmentGone(this, parentFragment)
        // reports true.
        if (isFragmentGone(this, parentFragment)) {
            return
        }
        childFragmentManager.let {
            // Registered with recursive false, so only direct children of childFragmentManager are
            // reported, and the identity check restricts the web view callback to the fragment
            // passed in.
            it.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    super.onFragmentStarted(fm, f)
                    if (fragment == f && f is CommonWebViewFragment) {
                        f.mQuanWebView.setWebViewCallback(DramaFuliWebViewCallback())
                    }
                }
            }, false)
            // Replacing the container removes any earlier child; commitAllowingStateLoss lets the
            // commit proceed even after state is saved, at the risk of the change being lost on
            // restore.
            it.beginTransaction()
                .replace(R.id.container, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }
    }
}
