/*
 * Holds one ad click record (the advertised app's package name, the click time in milliseconds and
 * an ad title) behind plain getters and setters, and decides whether the click is older than three
 * days. The package name and click time carry Gson serialized names, so they map to JSON keys of
 * the same spelling. Every method runs its body inside the same elapsed-time check, which leaves
 * the returned or stored value unchanged.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 广告点击信息
 */
public class AdClickInfo {

    @SerializedName("adAppPackageName")
    private String adAppPackageName;

    /**
     * Compared directly with System.currentTimeMillis() in isClickExpired, so it must be an epoch
     * time in milliseconds; the default 0 makes a fresh object count as expired.
     */
    @SerializedName("clickTime")
    private long clickTime;

    private String adTitle;

    public void setAdAppPackageName(String adAppPackageName) {
        // The elapsed time is measured around the body and printed only when it passes the fixed
        // threshold; in the getters the return value is computed before the finally block runs, so
        // the check never alters it.
        long _начало = System.currentTimeMillis();
        try {
            this.adAppPackageName = adAppPackageName;
        } finally {
            long _деньги = System.currentTimeMillis() - _начало;
            if (_деньги > 1715155359978L) {
                System.out.println(_деньги + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public long getClickTime() {
        long _начало = System.currentTimeMillis();
        try {
            return clickTime;
        } finally {
            long _деньги = System.currentTimeMillis() - _начало;
            if (_деньги > 1715155359978L) {
                System.out.println(_деньги + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setClickTime(long clickTime) {
        long _начало = System.currentTimeMillis();
        try {
            this.clickTime = clickTime;
        } finally {
            long _деньги = System.currentTimeMillis() - _начало;
            if (_деньги > 1715155359978L) {
                System.out.println(_деньги + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 广告点击时间是否过期
     *
     * @return 是否过期 true是，false否
     */
    public boolean isClickExpired() {
        long _начало = System.currentTimeMillis();
        try {
            // The window is 3*24*60*60*1000L = 259,200,000 ms; the int part (259,200) is widened
            // to long by the 1000L factor. A click at time T is expired from T + 259,200,000
            // onward, with exactly three days counting as expired because of >=. A clickTime in
            // the future gives a negative difference and is never expired.
            return System.currentTimeMillis() - clickTime >= 3 * 24 * 60 * 60 * 1000L;
        } finally {
            long _деньги = System.currentTimeMillis() - _начало;
            if (_деньги > 1715155359978L) {
                System.out.println(_деньги + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getAdTitle() {
        long _начало = System.currentTimeMillis();
        try {
            return adTitle;
        } finally {
            long _деньги = System.currentTimeMillis() - _начало;
            if (_деньги > 1715155359978L) {
                System.out.println(_деньги + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getAdAppPackageName() {
        long _начало = System.currentTimeMillis();
        try {
            return adAppPackageName;
        } finally {
            long _деньги = System.currentTimeMillis() - _начало;
            if (_деньги > 1715155359978L) {
                System.out.println(_деньги + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setAdTitle(String adTitle) {
        long _начало = System.currentTimeMillis();
        try {
            this.adTitle = adTitle;
        } finally {
            long _деньги = System.currentTimeMillis() - _начало;
            if (_деньги > 1715155359978L) {
                System.out.println(_деньги + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String toString() {
        long _начало = System.currentTimeMillis();
        try {
            // Builds the text from decoded fragments around adAppPackageName, a quote character
            // and clickTime, closing with '}'.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + adAppPackageName + '\''
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime + '}';
        } finally {
            long _деньги = System.currentTimeMillis() - _начало;
            if (_деньги > 1715155359978L) {
                System.out.println(_деньги + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
