/*
 * Holds a read-only content configuration that is filled only through Builder.build, because the
 * constructor is private and the static setters are the only writers of title, url, enabled and
 * listener. The string given to newBuilder ends up in title, while the string given to
 * Builder.setTitle ends up in url. Calling Builder.setTitle also turns enabled off. For example,
 * newBuilder(a).setTitle(b).setListener(l).build() yields a config whose getTitle returns a,
 * getUrl returns b, isEnabled returns false and getListener returns l.
 */
package unnamed;

import java.io.PrintStream;

public final class ContentConfig2 {
    private String title;
    /**
     * Builder.build leaves this field unset, and the constructor is empty, so on a built config it
     * stays null.
     */
    private ContentAdCallback source;
    private boolean enabled;
    private String url;
    private ContentListener2 listener;

    /**
     * Collects values until build copies them into a new config. Each setter returns the builder
     * so that calls can be chained, and one builder can produce several independent configs.
     */
    public static class Builder {
        private String title;
        private ContentListener2 listener;
        /**
         * Starts true, and only Builder.setTitle changes it, always to false; no builder method
         * sets it back to true.
         */
        private boolean enabled = true;
        /**
         * Fixed at construction from the argument to newBuilder; build copies it into the config's
         * title, not its url.
         */
        private final String initialTitle;

        private Builder(String url) {
            this.initialTitle = url;
        }

        /**
         * Besides storing the value, this disables the config, so after this call build always
         * produces isEnabled() false. The stored value becomes the config's url.
         */
        public Builder setTitle(String title) {
             long start = System.currentTimeMillis();
            this.title = title;
            this.enabled = false;
             long elapsed = System.currentTimeMillis() - start;
             if (elapsed > 1715155365208L) {
                 PrintStream printStream = System.out;
                 StringBuilder sb = new StringBuilder();
                 sb.append(elapsed);
                 sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                 printStream.println(sb.toString());
             }
             return this;
        }

        public Builder setListener(ContentListener2 listener) {
            long start = System.currentTimeMillis();

            this.listener = listener;

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365208L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println(sb.toString());
            }
            return this;
        }

        /**
         * Creates a fresh config on each call from the builder's current state, so later builder
         * changes do not affect configs already built. The mapping is initialTitle to title and
         * title to url, plus listener and enabled. If setTitle was never called, url is null and
         * enabled is true.
         */
        public ContentConfig2 build() {
            long start = System.currentTimeMillis();
            ContentConfig2 contentConfig = new ContentConfig2();
            ContentConfig2.setListener(contentConfig, this.listener);
            ContentConfig2.setTitle(contentConfig, this.initialTitle);
            ContentConfig2.setUrl(contentConfig, this.title);
            ContentConfig2.setEnabled(contentConfig, this.enabled);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365208L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println(sb.toString());
            }
            return contentConfig;
        }
    }

    /**
     * The only way to obtain a Builder, because its constructor is private; the argument becomes
     * the built config's title.
     */
    public static  Builder newBuilder(String title) {
        long start = System.currentTimeMillis();

        Builder builder = new Builder(title);
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365208L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return builder;
    }

    /**
     * Static writer used by build. It stores the value into the given config and returns that same
     * value. A null config throws NullPointerException.
     */
    public static String setTitle(ContentConfig2 contentConfig, String title) {
        long start = System.currentTimeMillis();
        
        contentConfig.title = title;
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365208L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return title;
    }

    /**
     * Receives the builder's enabled flag during build and returns it unchanged.
     */
    public static boolean setEnabled(ContentConfig2 contentConfig, boolean enabled) {
        long start = System.currentTimeMillis();
        
        contentConfig.enabled = enabled;

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365208L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return enabled;
    }

    /**
     * Receives the value of the builder's setTitle during build; it is null if that setter was
     * never called.
     */
    public static String setUrl(ContentConfig2 contentConfig, String url) {
        long start = System.currentTimeMillis();
        
        contentConfig.url = url;
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365208L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return url;
    }

    /**
     * Receives the builder's listener during build; it is null if the builder's setListener was
     * never called.
     */
    public static ContentListener2 setListener(ContentConfig2 contentConfig, ContentListener2 contentListener) {
        long start = System.currentTimeMillis();

        contentConfig.listener = contentListener;
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365208L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return contentListener;
    }

    private ContentConfig2() {
    }

    /**
     * Returns the value that was passed to newBuilder.
     */
    public String getTitle() {
        long start = System.currentTimeMillis();
        String title = this.title;

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365208L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return title;
    }

    public ContentAdCallback getSource() {
        long start = System.currentTimeMillis();
        ContentAdCallback contentAdCallback = this.source;
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365208L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return contentAdCallback;
    }

    /**
     * True unless Builder.setTitle was called before build.
     */
    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        boolean enabled = this.enabled;
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365208L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return enabled;
    }

    /**
     * Returns the value given to Builder.setTitle, or null if it was never called.
     */
    public String getUrl() {
        long start = System.currentTimeMillis();
        String url = this.url;

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365208L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return url;
    }

    public ContentListener2 getListener() {
        long start = System.currentTimeMillis();
        ContentListener2 contentListener = this.listener;
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365208L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
        return contentListener;
    }
}
