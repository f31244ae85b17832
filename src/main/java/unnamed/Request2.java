package unnamed;

import android.app.Activity;

/**
 * An ad task built from {@link RequestParams}: loads the placement named by the params' source in
 * their activity and reports loaded / failed / closed to its {@link Listener}.
 */
public class Request2 {

    public interface Listener {
        void onLoaded();

        void onFailed();

        void onClosed();
    }

    private final AdLoader4 loader;
    private Listener listener;

    public Request2(RequestParams params) {
        AdRequest request = new AdRequest();
        request.setActivity(params.getActivity());
        request.setPositionId(params.getSource());
        request.setSource(params.getSource());
        loader = new AdLoader4(request);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        loader.setListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                if (Request2.this.listener != null) {
                    Request2.this.listener.onLoaded();
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                if (Request2.this.listener != null) {
                    Request2.this.listener.onFailed();
                }
            }

            @Override
            public void onAdClosed() {
                if (Request2.this.listener != null) {
                    Request2.this.listener.onClosed();
                }
            }
        });
    }

    public void load() {
        loader.loadWithDefaultTimeout();
    }

    public void show(Activity activity) {
        loader.show(activity);
    }
}
