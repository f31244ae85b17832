package com.syvetor.basis.componentprovider.syh.bean;

import androidx.annotation.NonNull;

/**
 * A loaded ad still valid to show: its cache key, ad id, eCPM and the reward amount it is worth.
 * Orders by eCPM, highest first.
 */
public class ValidCache implements Comparable<ValidCache> {
    public String key;
    public String id;
    public double ecpm;
    public double amount;

    public ValidCache() {
    }

    public ValidCache(String key, String id, double ecpm, double amount) {
        this.key = key;
        this.id = id;
        this.ecpm = ecpm;
        this.amount = amount;
    }

    /** True when it stands for no ad. */
    public boolean isEmpty() {
        return key == null || key.isEmpty();
    }

    @Override
    public int compareTo(@NonNull ValidCache o) {
        int byEcpm = Double.compare(o.ecpm, ecpm);
        if (byEcpm != 0) {
            return byEcpm;
        }
        String a = key == null ? "" : key;
        String b = o.key == null ? "" : o.key;
        return a.compareTo(b);
    }
}
