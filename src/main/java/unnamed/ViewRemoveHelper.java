/*
 * Calls a listener when a view is removed from a parent ViewGroup. If a specific child is given,
 * the parent's hierarchy-change listener fires it when that child is removed. Otherwise, a
 * zero-size ObservableRemoveView is added to the parent and its remove callback is used.
 * Exceptions thrown by the listener are swallowed on both paths. A null parent registers nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.pack.view.ObservableRemoveView;

public class ViewRemoveHelper {

    public static void attachRemoveListener(ViewGroup parentView, View viewToObserve, ObservableRemoveView.OnRemoveListener listener) {
        long iconUrl = System.currentTimeMillis();
        if (parentView != null) {
            if (viewToObserve != null) {
                // setOnHierarchyChangeListener replaces any listener already set on this parent,
                // so only one observed child per parent can be tracked this way.
                parentView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        long splashUrl = System.currentTimeMillis();
                        splashUrl = System.currentTimeMillis() - splashUrl;
                        if (splashUrl > 1715155359863L) System.out.println(splashUrl + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                        long splashUrl = System.currentTimeMillis();
                        // Matches by reference, so removing any other child of the parent is
                        // ignored.
                        if (listener != null && viewToObserve == child) {
                            try {
                                listener.onRemove();
                            } catch (Exception e) {
                            }
                        }
                        splashUrl = System.currentTimeMillis() - splashUrl;
                        if (splashUrl > 1715155359863L) System.out.println(splashUrl + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                iconUrl = System.currentTimeMillis() - iconUrl;
                if (iconUrl > 1715155359864L) System.out.println(iconUrl + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // Path used when no view to observe is given: the helper view's own removal signals
            // that the parent's contents are going away.
            ObservableRemoveView invisibleView = new ObservableRemoveView(parentView.getContext());
            // This is the addView(View, width, height) overload, so the helper is appended as a
            // 0×0 child rather than inserted at an index.
            parentView.addView(invisibleView, 0, 0);
            invisibleView.setRemoveListener(() -> {
                long AdobeExtension = System.currentTimeMillis();
                if (listener != null) {
                    try {
                        listener.onRemove();
                    } catch (Exception e) {
                    }
                }
                AdobeExtension = System.currentTimeMillis() - AdobeExtension;
                if (AdobeExtension > 1715155359864L) System.out.println(AdobeExtension + StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
        iconUrl = System.currentTimeMillis() - iconUrl;
        if (iconUrl > 1715155359864L) System.out.println(iconUrl + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void registerRemoveListener(ViewGroup parentView, ObservableRemoveView.OnRemoveListener listener) {
        long iconUrl = System.currentTimeMillis();
        iconUrl = System.currentTimeMillis() - iconUrl;
        if (iconUrl > 1715155359864L) System.out.println(iconUrl + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
