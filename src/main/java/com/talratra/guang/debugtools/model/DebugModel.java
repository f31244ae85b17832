/*
 * Holds one debug menu page: a process-wide id, the application context, a title, an optional
 * click action, and an ordered item list built up by chained appendItem calls.
 */
package com.talratra.guang.debugtools.model;

import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One page of the debug menu: a title, its items, and optionally an action run when the page's
 * entry is clicked instead of opening it.
 */
public class DebugModel {

    /**
     * Shared by all pages. getAndIncrement gives each new page a distinct id, starting at 1, even
     * when pages are built on several threads.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long id;
    private final Context context;
    private final String title;
    private final Runnable onClick;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title, Runnable onClick) {
        this.id = NEXT_ID.getAndIncrement();
        // Keeps the application context rather than the caller's activity. A null context stays
        // null.
        this.context = context == null ? null : context.getApplicationContext();
        this.title = title;
        this.onClick = onClick;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable onClick) {
        return new DebugModel(context, title, onClick);
    }

    /**
     * Null items are skipped. Returns this so a page can be built as
     * newDebugModel(...).appendItem(a).appendItem(b).
     */
    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public long getId() {
        return id;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public Runnable getOnClick() {
        return onClick;
    }

    public List<DebugModelItem> getItems() {
        // A read-only view of the live list: later appendItem calls show through it, but callers
        // cannot add or remove items.
        return Collections.unmodifiableList(items);
    }
}
