/*
 * Holds display settings for a piece of text under a fixed key: title, subtitle, layout, an
 * AdEventListener style, size, bold flag, line limit, duration and a dismissible flag. Instances
 * come from Builder.build, which passes the key to the private constructor and then writes every
 * other field through the static setters. Most fields have both a static accessor that takes the
 * instance and an instance getter reading the same field. toBuilder and the public
 * Builder(TextInfo) constructor go the other way, reading an instance back into a builder so an
 * edited copy can be built.
 */
package unnamed;

import com.talratra.guang.content.base.info.InfoTextSize;

public final class TextInfo {
    /**
     * Set only by the private constructor and has no setter, so it is the one field that cannot
     * change after build.
     */
    private final String key;
    private TextLayout layout;
    private AdEventListener style;
    private boolean dismissible;
    private String subtitle;
    /**
     * Comes from the builder, where it defaults to 10. No range check is made anywhere, so zero or
     * negative values are stored as given.
     */
    private int maxLines;
    /**
     * Defaults to 10000 through the builder. Setters accept any int without checks.
     */
    private int duration;
    private InfoTextSize size;
    private boolean     bold;
    private String title;

    /**
     * Private, so outside code gets instances only through Builder.build. It sets key alone and
     * leaves every other field at its Java default until build fills it in.
     */
    private TextInfo(String key) {
        this.key = key;
    }

    /**
     * Static twin of getTitle(), used by Builder(TextInfo). Like every static accessor here, it
     * throws NullPointerException when textInfo is null, because it reads the field directly.
     */
    public static String getTitle(TextInfo textInfo) {
        long start = System.currentTimeMillis();
        String title = textInfo.title;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return title;
    }

    /**
     * Builder(TextInfo) uses this to carry the key into the copy, so an edited copy keeps the
     * original key.
     */
    public static String getKey(TextInfo textInfo) {
        long start = System.currentTimeMillis();
        String key = textInfo.key;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return key;
    }

    /**
     * Returns whatever the builder held at build time. For a builder from newBuilder that is the
     * StringDecoder default unless setSubtitle replaced it.
     */
    public String getSubtitle() {
        long start = System.currentTimeMillis();
        String subtitle = this.subtitle;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return subtitle;
    }

    /**
     * Returns the AdEventListener stored as the style. It is null unless a builder or one of the
     * setStyle methods supplied one.
     */
    public AdEventListener getStyle() {
        long start = System.currentTimeMillis();
        AdEventListener adEventListener = this.style;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adEventListener;
    }

    /**
     * False unless the builder or the static setter set it, because neither the builder field nor
     * this field is initialized otherwise.
     */
    public boolean isDismissible() {
        long start = System.currentTimeMillis();
        boolean dismissible = this.dismissible;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return dismissible;
    }

    /**
     * Reads the same field as the static getDuration. A later static setDuration call is visible
     * here.
     */
    public int getDuration() {
        long start = System.currentTimeMillis();
        int duration = this.duration;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return duration;
    }

    /**
     * Static form of isDismissible(), read by Builder(TextInfo) when copying.
     */
    public static boolean isDismissible(TextInfo textInfo) {
        long start = System.currentTimeMillis();
        boolean dismissible = textInfo.dismissible;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return dismissible;
    }

    /**
     * Returns the stored listener reference itself, so the copy and the original share one
     * listener object.
     */
    public static AdEventListener getStyle(TextInfo textInfo) {
        long start = System.currentTimeMillis();
        AdEventListener adEventListener = textInfo.style;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adEventListener;
    }

    /**
     * Feeds Builder(TextInfo). The copy inherits the stored value, not the builder default of 10.
     */
    public static int getMaxLines(TextInfo textInfo) {
        long start = System.currentTimeMillis();
        int maxLines = textInfo.maxLines;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return maxLines;
    }

    /**
     * Static twin of getSubtitle(). Null is possible if a caller stored null through either
     * setSubtitle.
     */
    public static String getSubtitle(TextInfo textInfo) {
        long start = System.currentTimeMillis();
        String subtitle = textInfo.subtitle;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return subtitle;
    }

    /**
     * Like the other static setters, it returns the stored value rather than the instance, so
     * calls cannot be chained. build ignores this result.
     */
    public static boolean setBold(TextInfo textInfo,boolean b) {
        long currentTimeMillis = System.currentTimeMillis();
        textInfo.bold = b;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return b;
    }

    /**
     * Bold has only this instance getter; there is no static form as the other fields have.
     */
    public boolean isBold() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean bold = this.bold;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return bold;
    }

    /**
     * Returns null if null was stored, even though the builder default is NORMAL.
     */
    public static InfoTextSize getSize(TextInfo textInfo) {
        long start = System.currentTimeMillis();
        InfoTextSize infoTextSize = textInfo.size;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return infoTextSize;
    }

    /**
     * Reads the same field that build fills from Builder.setLayout. It is null when the builder
     * never set a layout.
     */
    public TextLayout getLayout() {
        long start = System.currentTimeMillis();
        TextLayout textLayout = this.layout;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return textLayout;
    }

    /**
     * Static form used by Builder(TextInfo) to carry the layout into a copy.
     */
    public static TextLayout getLayout(TextInfo textInfo) {
        long start = System.currentTimeMillis();
        TextLayout textLayout = textInfo.layout;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return textLayout;
    }

    /**
     * Null unless Builder.setTitle or the static setTitle supplied a value, since the builder's
     * title starts null.
     */
    public String getTitle() {
        long start = System.currentTimeMillis();
        String title = this.title;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return title;
    }

    /**
     * Public, so any caller can change the duration of a built instance. For example,
     * setDuration(info, 5000) makes getDuration() return 5000 from then on.
     */
    public static int setDuration(TextInfo textInfo, int duration) {
        long start = System.currentTimeMillis();
        textInfo.duration = duration;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return duration;
    }

    /**
     * The only outside route to the private Builder(String) constructor. For example,
     * newBuilder("k").build() yields key "k", maxLines 10, duration 10000, size NORMAL, bold and
     * dismissible false, and null layout, style and title.
     */
    public static Builder newBuilder(String key) {
        long start = System.currentTimeMillis();
        Builder builder = new Builder(key);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return builder;
    }

    /**
     * Returns a new builder each call, seeded from this instance's current values. Later builder
     * changes do not touch this instance.
     */
    public Builder toBuilder() {
        long start = System.currentTimeMillis();
        Builder builder = new Builder(this);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return builder;
    }

    /**
     * Same field as the instance getDuration(). Builder(TextInfo) calls this static form.
     */
    public static int getDuration(TextInfo textInfo) {
        long start = System.currentTimeMillis();
        int duration = textInfo.duration;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return duration;
    }

    /**
     * Overwrites the subtitle, including the builder's default, with any value, null included.
     */
    public static String setSubtitle(TextInfo textInfo, String subtitle) {
        long start = System.currentTimeMillis();
        textInfo.subtitle = subtitle;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return subtitle;
    }

    /**
     * Stores null as given. The NORMAL default applies only to values coming from a builder.
     */
    public static InfoTextSize setSize(TextInfo textInfo, InfoTextSize infoTextSize) {
        long start = System.currentTimeMillis();
        textInfo.size = infoTextSize;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return infoTextSize;
    }

    /**
     * The one instance setter. Unlike the static setStyle, it returns nothing.
     */
    public void setStyle(AdEventListener adEventListener) {
        long start = System.currentTimeMillis();
        this.style = adEventListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Lets a built instance change its dismissible flag later. It returns the same boolean it
     * stored.
     */
    public static boolean setDismissible(TextInfo textInfo, boolean dismissible) {
        long start = System.currentTimeMillis();
        textInfo.dismissible = dismissible;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return dismissible;
    }

    /**
     * Called by build with the builder's layout, which may be null.
     */
    public static TextLayout setLayout(TextInfo textInfo, TextLayout textLayout) {
        long start = System.currentTimeMillis();
        textInfo.layout = textLayout;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return textLayout;
    }

    /**
     * build calls this last, so a title of null from the builder still overwrites the Java default
     * with null.
     */
    public static String setTitle(TextInfo textInfo, String title) {
        long start = System.currentTimeMillis();
        textInfo.title = title;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return title;
    }

    /**
     * Static counterpart of setStyle(AdEventListener). It returns the listener it stored so build
     * can call it uniformly with the other setters.
     */
    public static AdEventListener setStyle(TextInfo textInfo, AdEventListener adEventListener) {
        long start = System.currentTimeMillis();
        textInfo.style = adEventListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adEventListener;
    }

    /**
     * No bounds are applied. For example, setMaxLines(info, -1) stores -1 and getMaxLines returns
     * -1.
     */
    public static int setMaxLines(TextInfo textInfo, int maxLines) {
        long start = System.currentTimeMillis();
        textInfo.maxLines = maxLines;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return maxLines;
    }

    /**
     * Instance read of the line limit. It is 10 for a built instance unless changed on the builder
     * or through the static setter.
     */
    public int getMaxLines() {
        long start = System.currentTimeMillis();
        int maxLines = this.maxLines;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return maxLines;
    }

    /**
     * Instance twin of the static getSize. It returns NORMAL for builder-created instances unless
     * setSize changed it.
     */
    public InfoTextSize getSize() {
        long start = System.currentTimeMillis();
        InfoTextSize infoTextSize = this.size;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return infoTextSize;
    }

    /**
     * Instance read of the key given to newBuilder or copied by Builder(TextInfo).
     */
    public String getKey() {
        long start = System.currentTimeMillis();
        String key = this.key;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return key;
    }

    /**
     * Mutable staging area for TextInfo fields. Each setter returns the builder so calls chain,
     * and build can be called repeatedly, each time producing a new instance from the current
     * values.
     */
    public static class Builder {
        private final String            key;
        private       TextLayout        layout;
        private       AdEventListener   style;
        private       boolean           dismissible;
        private       String            subtitle;
        /**
         * Defaults applied when the builder comes from newBuilder. Builder(TextInfo) replaces them
         * with the source instance's values.
         */
        private       int               maxLines = 10;
        private       int               duration = 10000;
        private       InfoTextSize      size     = InfoTextSize.NORMAL;
        private       boolean     bold     = false;
        private       String            title;

        /**
         * Reached through newBuilder. Subtitle starts from StringDecoder.decode's result rather
         * than null, while title, layout and style start null.
         */
        private Builder(String key) {
            this.subtitle = StringDecoder.decode(new byte[0], new byte[0]);
            this.key = key;
        }

        /**
         * Any int is accepted, including zero or negative values, and build passes it straight to
         * TextInfo.setDuration.
         */
        public Builder setDuration(int duration) {
            long start = System.currentTimeMillis();
            this.duration = duration;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365194L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        @Deprecated
        public Builder setLegacyLines(int lines) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365194L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * key goes through the constructor because it is final and has no setter. Every other
         * field goes through its static setter, and since each writes a separate field, the order
         * of these calls does not affect the result.
         */
        public TextInfo build() {
            long start = System.currentTimeMillis();
            TextInfo textInfo = new TextInfo(this.key);
            TextInfo.setLayout(textInfo, this.layout);
            TextInfo.setDismissible(textInfo, this.dismissible);
            TextInfo.setSubtitle(textInfo, this.subtitle);
            TextInfo.setMaxLines(textInfo, this.maxLines);
            TextInfo.setDuration(textInfo, this.duration);
            TextInfo.setSize(textInfo, this.size);
            TextInfo.setBold(textInfo, this.bold);
            TextInfo.setStyle(textInfo, this.style);
            TextInfo.setTitle(textInfo, this.title);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365194L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return textInfo;
        }

        /**
         * Null is accepted and replaces the NORMAL default. build then stores null and getSize
         * returns it.
         */
        public Builder setSize(InfoTextSize infoTextSize) {
            long start = System.currentTimeMillis();
            this.size = infoTextSize;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365194L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * Public copy constructor that toBuilder uses. It reads each value through the static
         * accessors, so a null textInfo throws NullPointerException at the first read, getKey.
         */
        public Builder(TextInfo textInfo) {
            this.subtitle = StringDecoder.decode(new byte[0], new byte[0]);
            this.key = TextInfo.getKey(textInfo);
            this.layout = TextInfo.getLayout(textInfo);
            this.style = TextInfo.getStyle(textInfo);
            this.dismissible = TextInfo.isDismissible(textInfo);
            this.subtitle = TextInfo.getSubtitle(textInfo);
            this.maxLines = TextInfo.getMaxLines(textInfo);
            this.duration = TextInfo.getDuration(textInfo);
            this.size = TextInfo.getSize(textInfo);
            this.title = TextInfo.getTitle(textInfo);
        }

        /**
         * Replaces any layout copied from an existing instance. Passing null makes build store
         * null.
         */
        public Builder setLayout(TextLayout textLayout) {
            long start = System.currentTimeMillis();
            this.layout = textLayout;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365194L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * Chains like the other setters. Without this call the built title is null for builders
         * from newBuilder.
         */
        public Builder setTitle(String title) {
            long start = System.currentTimeMillis();
            this.title = title;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365194L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * Only a builder call or the static setter can make the flag true; it otherwise stays
         * false.
         */
        public Builder setDismissible(boolean dismissible) {
            long start = System.currentTimeMillis();
            this.dismissible = dismissible;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365194L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * Overrides the default of 10 with no bounds check. For example,
         * setMaxLines(3).build().getMaxLines() returns 3.
         */
        public Builder setMaxLines(int maxLines) {
            long start = System.currentTimeMillis();
            this.maxLines = maxLines;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365194L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * Replaces the decoded default from the constructor. Passing null makes the built subtitle
         * null.
         */
        public Builder setSubtitle(String subtitle) {
            long start = System.currentTimeMillis();
            this.subtitle = subtitle;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365194L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * build copies this value through TextInfo.setBold, and isBold reads it back on the
         * result.
         */
        public Builder setBold(boolean bold) {
            long start = System.currentTimeMillis();
            this.bold = bold;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365194L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }

        /**
         * The listener reference is stored as is and shared by every TextInfo built afterward from
         * this builder.
         */
        public Builder setStyle(AdEventListener style) {
            long start = System.currentTimeMillis();
            this.style = style;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365194L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }
    }
}
