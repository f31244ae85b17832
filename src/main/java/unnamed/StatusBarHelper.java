/*
 * Adjusts an activity's status bar and the views around it: its color, light-icon mode and
 * transparency, plus padding, margin or height sized to the bar. The bar height is measured once
 * and cached in a static field shared by every activity; getStatusBarHeight fills it on first use
 * and later calls reuse it. Colors are applied by API level: Window calls on 5.0 and up, a
 * SystemBarTint helper on 4.4, and nothing below that. Most methods return quietly on a null
 * activity, and several catch exceptions and only print the stack trace.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class StatusBarHelper {
	/**
	 * Cached bar height in pixels for the whole process; zero or less means not yet measured, so
	 * getStatusBarHeight triggers a measurement. Several methods declare a local of the same name
	 * that shadows it.
	 */
	private static int statusBarHeight = 0;

	/**
	 * 给父容器设置statusBar高度的Padding
	 */
	public static void applyStatusBarPadding(Activity activity, View container) {
		if (activity == null) {
			return;
		}

		try {
			// Only the top padding is replaced while left, right and bottom keep their values, so
			// calling this twice does not add the height twice.
			int statusBarHeight = getStatusBarHeight(activity);

			container.setPadding(
				container.getPaddingLeft(),
				statusBarHeight,
				container.getPaddingRight(),
				container.getPaddingBottom());

			container.requestLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置StatusBar的颜色和模式
	 * @param activity Activity
	 * @param isImmersive 是否使用浅色statusBar（深色图标，仅Android 6.0+）
	 * @param statusBarColorLollipop Android 6.0+的statusBar颜色
	 * @param statusBarColorKitkat Android 6.0以下的statusBar颜色
	 */
	public static void setStatusBarColorAndMode(Activity activity,
			boolean isImmersive,
			int statusBarColorLollipop,
			int statusBarColorKitkat) {
		if (activity == null) {
			return;
		}

		Window window = activity.getWindow();

		// On 5.0 and up the translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
		// added so that setStatusBarColor takes effect, while the layout flags let content extend
		// behind the bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Android 5.0+
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// 6.0 and up uses statusBarColorLollipop and may switch to dark icons; 5.x uses
			// statusBarColorKitkat and ignores isImmersive, because the light-bar flag needs API
			// 23.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Android 6.0+
				window.setStatusBarColor(statusBarColorLollipop);

				if (isImmersive) {
					setLightStatusBar(activity);
				}
			} else {
				// Android 5.x
				window.setStatusBarColor(statusBarColorKitkat);
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Android 4.4
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			// 使用SystemBarTint
			try {
				// On 4.4 the bar is made translucent and a tint view supplies the color; any
				// failure here is ignored without logging.
				SystemBarTint tintManager = new SystemBarTint(activity);
				tintManager.setStatusBarTintEnabled(true);
				tintManager.setStatusBarTintColor(statusBarColorKitkat);
			} catch (Exception ignored) {}
		}
	}

	/**
	 * 仅设置statusBar的颜色（保持当前模式不变）
	 */
	public static void setStatusBarColor2(Activity activity, int statusBarColor) {
		if (activity == null) {
			return;
		}

		// Below 4.4 nothing happens, and no window flags change here, so on 5.0 and up the color
		// shows only if the window already draws system bar backgrounds.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = activity.getWindow();
				window.setStatusBarColor(statusBarColor);
			} else {
				try {
					SystemBarTint tintManager = new SystemBarTint(activity);
					tintManager.setStatusBarTintEnabled(true);
					tintManager.setTintColor(statusBarColor);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 初始化statusBar高度（已获取到时不再重复计算）
	 */
	public static void initStatusBarHeight(Activity activity) {
		if (activity == null) {
			return;
		}

		// Measurement runs only while the cache is not positive, so the first positive result
		// sticks for the process. The visible frame's top equals the bar height once the window is
		// laid out, but before layout it may read 0, which falls through to the resource lookup.
		if (statusBarHeight <= 0) {
			// 方法1：通过Rect获取
			Rect rectangle = new Rect();
			Window window = activity.getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
			statusBarHeight = rectangle.top;

			// 方法2：通过资源获取（备用方案）
			if (statusBarHeight <= 0) {
				Resources resources = activity.getResources();
				// Fallback reads the height from a dimension resource found by name; whatever it
				// returns is stored.
				int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
				statusBarHeight = resources.getDimensionPixelSize(resourceId);
			}
		}
	}

	/**
	 * 获取statusBar高度
	 */
	public static int getStatusBarHeight(Activity activity) {
		// With a null activity and an empty cache this returns 0, because initStatusBarHeight
		// returns early.
		if (statusBarHeight <= 0) {
			initStatusBarHeight(activity);
		}
		return statusBarHeight;
	}

	/**
	 * 设置View的高度为statusBar高度 + 额外高度
	 */
	public static void setHeightWithStatusBar(Activity activity, View view, int extraHeight) {
		if (activity == null) {
			return;
		}

		try {
			int statusBarHeight = getStatusBarHeight(activity);

			ViewGroup.LayoutParams params = view.getLayoutParams();
			// The height is replaced, not added to: with a 72 px bar and extraHeight 48 the view
			// becomes 120 px tall.
			params.height = statusBarHeight + extraHeight;
			view.setLayoutParams(params);
			view.requestLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将假的StatusBar布局高度去除（将真实和假的statusBar区域合并）
	 */
	public static void removeStatusBarMargin(Activity activity) {
		if (activity == null) {
			return;
		}

		// Undoes applyContentMargin on the content frame's first child: a topMargin of 72 with a
		// 72 px bar becomes 0, while a margin smaller than the bar, say 40, is left as is so it
		// never goes negative.
		int statusBarHeight = getStatusBarHeight(activity);
		View container = activity.findViewById(android.R.id.content);

		if (container instanceof ViewGroup) {
			View childView = ((ViewGroup) container).getChildAt(0);
			if (childView != null) {
				// The cast needs FrameLayout.LayoutParams on the first child; any other params
				// type throws ClassCastException, which is not caught here.
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
				if (layoutParams != null && layoutParams.topMargin >= statusBarHeight) {
					layoutParams.topMargin = layoutParams.topMargin - statusBarHeight;
					childView.setLayoutParams(layoutParams);
				}
			}
		}
	}

	/**
	 * 设置浅色statusBar（深色图标，适用于浅色背景）
	 */
	public static void setLightStatusBar(Activity activity) {
		if (activity == null) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = activity.getWindow();
			View decorView = window.getDecorView();
			int systemUiFlags = decorView.getSystemUiVisibility();
			// OR-ing keeps the other system UI flags, such as the layout flags set in
			// setStatusBarColorAndMode.
			systemUiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decorView.setSystemUiVisibility(systemUiFlags);
		}
	}

	/**
	 * 清除浅色statusBar（恢复默认的浅色图标）
	 */
	public static void clearLightStatusBar(Activity activity) {
		if (activity == null) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = activity.getWindow();
			View decorView = window.getDecorView();
			int systemUiFlags = decorView.getSystemUiVisibility();
			// Masking with the complement clears only the light-bar bit and leaves every other
			// flag as it was.
			systemUiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decorView.setSystemUiVisibility(systemUiFlags);
		}
	}

	/**
	 * 将假的StatusBar布局的topMargin设置为statusBar高度
	 */
	public static void applyContentMargin(Activity activity) {
		if (activity == null) {
			return;
		}

		int statusBarHeight = getStatusBarHeight(activity);
		View container = activity.findViewById(android.R.id.content);

		if (container instanceof ViewGroup) {
			View childView = ((ViewGroup) container).getChildAt(0);
			if (childView != null) {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
				// Sets rather than adds, so repeated calls keep a single bar-height margin; the
				// cast has the same FrameLayout.LayoutParams requirement as removeStatusBarMargin.
				layoutParams.topMargin = statusBarHeight;
				childView.setLayoutParams(layoutParams);
			}
		}
	}

	/**
	 * 设置View的topMargin为statusBar高度
	 */
	public static <T extends ViewGroup.MarginLayoutParams> void applyStatusBarMargin(Activity activity, View statusBar) {
		if (activity == null) {
			return;
		}

		try {
			int statusBarHeight = getStatusBarHeight(activity);
			// Only topMargin on the existing params object is changed; params that are not margin
			// params throw ClassCastException, which is caught and printed.
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) statusBar.getLayoutParams();
			layoutParams.topMargin = statusBarHeight;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将View的高度设置为statusBar高度
	 */
	public static void addStatusBarHeight(Activity activity, View view) {
		setHeightWithStatusBar(activity, view, 0);
	}

	/**
	 * 设置透明statusBar（内容延伸到statusBar下方）
	 */
	public static void makeStatusBarTransparent(Activity activity) {
		if (activity == null) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = activity.getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				// Same window flags as setStatusBarColorAndMode on 5.0 and up, then a fully
				// transparent color so content drawn under the bar shows through.
				window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			} else {
				try {
					// On 4.4 only the tint view is turned off; FLAG_TRANSLUCENT_STATUS is not set
					// here.
					SystemBarTint tintManager = new SystemBarTint(activity);
					tintManager.setStatusBarTintEnabled(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 检查是否正在使用浅色statusBar
	 */
	public static boolean isLightStatusBar(Activity activity) {
		if (activity == null) {
			return false;
		}

		// The light-bar flag exists only from 6.0, so older versions always report false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = activity.getWindow();
			View decorView = window.getDecorView();
			int systemUiFlags = decorView.getSystemUiVisibility();
			return (systemUiFlags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}

		return false;
	}
}
