// Shared helper of the ad SDK stand-ins in stubs/ (not an SDK class): the plain Fragment that the content parts of
// the stand-ins (Pangle drama / news / draw, Kuaishou tube) hand back. It shows a title and a small list of items
// built in code, and reports when it is shown, hidden and when an item is tapped.
package standin.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class StandInContentFragment extends Fragment {
    private static final String ARG_TITLE = "standin_title";
    private static final String ARG_ITEMS = "standin_items";

    /** What the owning stand-in widget wants to hear from its page. */
    public interface Callbacks {
        void onShown(StandInContentFragment fragment);

        void onHidden(StandInContentFragment fragment);

        void onItemClick(StandInContentFragment fragment, int index);
    }

    private Callbacks callbacks;
    private TextView header;
    private int current = -1;

    public static StandInContentFragment create(String title, List<String> items, Callbacks callbacks) {
        StandInContentFragment fragment = new StandInContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putStringArrayList(ARG_ITEMS, new ArrayList<>(items));
        fragment.setArguments(args);
        fragment.callbacks = callbacks;
        return fragment;
    }

    /** Marks the item at index as the current one (shown in the header). */
    public void setCurrent(int index) {
        current = index;
        updateHeader();
    }

    public int getCurrent() {
        return current;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(Color.rgb(24, 24, 32));
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = AdStandIn.dp(context, 12);
        list.setPadding(pad, pad, pad, pad);
        header = new TextView(context);
        header.setTextColor(Color.WHITE);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        list.addView(header);
        ArrayList<String> items = getArguments() == null ? null : getArguments().getStringArrayList(ARG_ITEMS);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                TextView row = new TextView(context);
                row.setText(items.get(i));
                row.setTextColor(Color.rgb(220, 220, 230));
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                row.setPadding(0, pad, 0, pad);
                row.setOnClickListener(v -> {
                    if (callbacks != null) {
                        callbacks.onItemClick(StandInContentFragment.this, index);
                    }
                });
                list.addView(row);
            }
        }
        scroll.addView(list);
        updateHeader();
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callbacks != null) {
            callbacks.onShown(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbacks != null) {
            callbacks.onHidden(this);
        }
    }

    private void updateHeader() {
        if (header == null) {
            return;
        }
        String title = getArguments() == null ? "" : getArguments().getString(ARG_TITLE, "");
        ArrayList<String> items = getArguments() == null ? null : getArguments().getStringArrayList(ARG_ITEMS);
        if (current >= 0 && items != null && current < items.size()) {
            header.setText(title + " — " + items.get(current));
        } else {
            header.setText(title);
        }
    }
}
