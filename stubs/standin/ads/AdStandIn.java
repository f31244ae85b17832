// Shared helper of the ad SDK stand-ins in stubs/ (not an SDK class): it posts callbacks on the main looper and
// builds the plain placeholder views that the stand-in ads hand back. No network, no real ads.
package standin.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdStandIn {
    /** The plain number the stand-ins report as eCPM (in cents) or price level. */
    public static final int ECPM = 100;

    private static volatile Context appContext;

    private AdStandIn() {
    }

    /** Keeps the application context of the first context an SDK call hands in. */
    public static void remember(Context context) {
        if (context != null && appContext == null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    /** The given context, or the remembered one when the caller gave none. */
    public static Context context(Context preferred) {
        remember(preferred);
        return preferred != null ? preferred : appContext;
    }

    /** Runs the steps one after another, each posted on the main looper. */
    public static void post(Runnable... steps) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (final Runnable step : steps) {
            if (step != null) {
                handler.post(step);
            }
        }
    }

    /** A coloured frame with a centred label saying "AD": the view every stand-in ad shows. */
    public static FrameLayout placeholder(Context context, String network, int color) {
        Context ctx = context(context);
        if (ctx == null) {
            return null;
        }
        FrameLayout frame = new FrameLayout(ctx);
        frame.setBackgroundColor(color);
        frame.setMinimumHeight(dp(ctx, 60));
        TextView label = new TextView(ctx);
        label.setText("AD · " + network);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setGravity(Gravity.CENTER);
        frame.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return frame;
    }

    /** Calls the action once, the first time the view is attached to a window (the ad's exposure). */
    public static void onFirstAttach(final View view, final Runnable action) {
        if (view == null || action == null) {
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(action);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Adds the view to the container, filling it, unless it already has a parent. */
    public static void addTo(ViewGroup container, View view) {
        if (container == null || view == null || view.getParent() != null) {
            return;
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
