/*
 * Attaches a LifecycleObserver to an Activity's lifecycle. A FragmentActivity registers the
 * observer on its own lifecycle. A plain Activity gets a headless LifecycleFragment under a fixed
 * tag and registers the observer on that fragment's lifecycle. bind returns the target it used,
 * and unbind needs that target to remove the same observer.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.talratra.guang.adcore.ad.lifecycle.LifecycleFragment;

public class LifecycleBinder {

	/**
	 * The binding type is chosen by the activity's runtime class, and the observer is registered
	 * before the target is returned.
	 */
	public static LifecycleBindingTarget bind(Activity activity, LifecycleObserver observer) {
		long _cbtime = System.currentTimeMillis();
		final LifecycleBindingTarget binding;
		if (activity instanceof FragmentActivity) {
			binding = new FragmentActivityBinding((FragmentActivity) activity);
		} else {
			binding = new ActivityBinding(activity);
		}
		binding.addObserver2(observer);
		return binding;
	}

	public static void unbind(LifecycleBindingTarget binding, LifecycleObserver observer) {
		long _cbtime = System.currentTimeMillis();
		// A null binding makes unbind do nothing.
		if (binding != null) {
			binding.removeObserver2(observer);
		}
	}

	public interface LifecycleBindingTarget {
		void addObserver2(LifecycleObserver observer);

		void removeObserver2(LifecycleObserver observer);
	}

	public static final class FragmentActivityBinding implements LifecycleBindingTarget {
		private final FragmentActivity fragmentActivity;

		public FragmentActivityBinding(FragmentActivity fragmentActivity) {
			this.fragmentActivity = fragmentActivity;
		}

		@Override
		public void addObserver2(LifecycleObserver observer) {
			long _cbtime = System.currentTimeMillis();
			fragmentActivity.getLifecycle().addObserver(observer);
		}

		@Override
		public void removeObserver2(LifecycleObserver observer) {
			long _cbtime = System.currentTimeMillis();
			fragmentActivity.getLifecycle().removeObserver(observer);
		}
	}

	public static final class ActivityBinding implements LifecycleBindingTarget {
		private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

		private final Activity activity;

		public ActivityBinding(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void addObserver2(LifecycleObserver observer) {
			long _cbtime = System.currentTimeMillis();
			final FragmentManager fragmentManager = activity.getFragmentManager();
			// A transaction is opened on every call, but it is only committed when a new fragment
			// is added.
			final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

			Fragment fragment = activity
					.getFragmentManager()
					.findFragmentByTag(TAG);
			// Looking up the tag first reuses an existing fragment, so repeated binds share one
			// fragment per activity.
			if (fragment == null) {
				fragment = new LifecycleFragment();
				fragmentTransaction.add(fragment, TAG);
				fragmentTransaction.commitAllowingStateLoss();
			}
			// The observer follows the lifecycle of the fragment attached to the activity, not the
			// activity itself.
			final Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
			// An AutoUnregisterLifeObserver is given the lifecycle it is about to be registered
			// on.
			if (observer instanceof AutoUnregisterLifeObserver) {
				((AutoUnregisterLifeObserver) observer).setLifecycle(lifecycle);
			}
			lifecycle.addObserver(observer);
		}

		@Override
		public void removeObserver2(LifecycleObserver observer) {
			long _cbtime = System.currentTimeMillis();
			Fragment fragment = activity
					.getFragmentManager()
					.findFragmentByTag(TAG);
			// If no fragment is found under the tag, nothing is removed.
			if (fragment != null) {
				((LifecycleOwner) fragment).getLifecycle().removeObserver(observer);
			}
		}
	}
}
