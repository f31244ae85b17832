/*
 * Singleton that opens files from the app's bundled assets for a URL. A URL path is either joined
 * directly under a base folder or, in suffix-match mode, matched against a set of leaf asset paths
 * that a breadth-first walk collects on a background thread. init must run first, because it sets
 * the context and creates the path set. setBasePath and setMatchSuffix choose the lookup,
 * scanInBackground fills the set, openResolved reads it, and cancel stops the walk and empties the
 * set.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

public class AssetLoader {
    /**
     * Used for every asset lookup; null until init is called.
     */
    private Context context;
    /**
     * Asset folder that is both the root of the walk and the prefix stripped from collected paths;
     * empty means the asset root.
     */
    private String basePath = "";
    /**
     * Leaf paths relative to basePath, added by the walk thread and read by openResolved; the
     * copy-on-write set lets a reader iterate while paths are still being added, and it is null
     * until init.
     */
    private CopyOnWriteArraySet<String> pendingPaths;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private volatile static AssetLoader instance;

    /**
     * Set by cancel and reset by init; the walk checks it between queued directories.
     */
    private boolean cancelled = false;
    private boolean matchSuffix = false;

    // 广度优先收集目录下所有没有子项的路径
    private AssetLoader walkAssets(String dir) {
        try {
            // An entry whose list() is empty counts as a leaf. For example, with dir "web" holding
            // "a.js" and "img/b.png", "web/a.js" is added at once, "web/img" is queued, and
            // "web/img/b.png" is added when the queue is drained.
            LinkedList<String> queue = new LinkedList<String>();
            for (final String list : context.getAssets().list(dir)) {
                String dirSub = dir + File.separator + list;
                if (context.getAssets().list(dirSub).length == 0) {
                    addPath(dirSub);
                } else {
                    queue.add(dirSub);
                }
            }
            // Cancelling stops the walk only between queued directories; the first level above is
            // always listed in full.
            while (!queue.isEmpty() && !cancelled) {
                String s = queue.removeFirst();
                int length = context.getAssets().list(s).length;
                if (length == 0) {
                    addPath(s);
                    continue;
                }
                for (final String list : context.getAssets().list(s)) {
                    if (context.getAssets().list(
                            s + File.separator + list).length == 0) {
                        addPath(s + File.separator + list);
                    } else {
                        queue.add(s + File.separator + list);
                    }
                }
            }

        } catch (IOException e1) {
        }
        // An IOException ends the walk quietly, and the paths already added stay in the set.
        return this;
    }

    /**
     * Static entry points used by the background runnable in scanInBackground.
     */
    public static AssetLoader scanAssets(AssetLoader instance, String dir) {
        return instance.walkAssets(dir);
    }

    public static String getBasePath(AssetLoader instance) {
        return instance.basePath;
    }

    public static AssetLoader getInstance() {
        if (instance == null) {
            synchronized (AssetLoader.class) {
                if (instance == null) {
                    instance = new AssetLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Cuts everything up to and including the first "basePath/" in the path, so with basePath
     * "web", "web/img/b.png" is stored as "img/b.png"; the set ignores duplicates.
     */
    private void addPath(String path) {
        String prefix = basePath + File.separator;
        if (!TextUtils.isEmpty(basePath)) {
            int pos = path.indexOf(prefix);
            if (pos >= 0) {
                path = path.substring(pos + prefix.length());
            }
        }
        pendingPaths.add(path);

    }

    /**
     * Takes the path part of the URL and, if it starts with the decoded prefix and is longer than
     * one character, drops its first character; a malformed URL yields "", which makes
     * openResolved return null.
     */
    private String normalizePath(String url) {
        String res = "";
        try {
            res = new URL(url).getPath();
            if (res.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (res.length() == 1) {
                    return res;
                } else {
                    return res.substring(1);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Does nothing unless suffix matching is on, and starts a walk only while the set is empty, so
     * a filled set is not rescanned; init must have run so pendingPaths exists.
     */
    public AssetLoader scanInBackground() {
        if (!matchSuffix) {
            return this;
        }

        if (pendingPaths.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AssetLoader loader = AssetLoader.this;
                    AssetLoader.scanAssets(loader, AssetLoader.getBasePath(loader));
                }
            }).start();
        }
        return this;
    }

    /**
     * Returns null if the asset cannot be opened; the caller must close a returned stream.
     */
    public InputStream openAsset(String path) {
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        try {
            in = assetManager.open(path);
        } catch (IOException e) {
            //不做处理
        }
        return in;
    }

    /**
     * Without suffix matching, "basePath/name" is opened directly. With it, the first stored path
     * that ends name wins: name "static/img/b.png" matches stored "img/b.png" and opens
     * "web/img/b.png". Returns null while no stored path matches.
     */
    public InputStream openResolved(String url) {
        String name = normalizePath(url);
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        if (!matchSuffix) {
            if (TextUtils.isEmpty(basePath)) {
                return openAsset(name);
            } else {
                return openAsset(basePath + File.separator
                                + name
                );
            }
        }

        if (pendingPaths != null) {
            Iterator<String> setIterator = pendingPaths.iterator();
            while (setIterator.hasNext()) {
                String fileString = setIterator.next();
                if (!name.endsWith(fileString.toString()))
                    continue;
                if (TextUtils.isEmpty(basePath)) {
                    return openAsset(fileString);
                } else {
                    return openAsset(basePath + File.separator
                            + fileString.toString()
                    );
                }
            }
        }

        return null;
    }

    /**
     * Set this before scanning, since both the walk and addPath read it.
     */
    public AssetLoader setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    public AssetLoader setMatchSuffix(boolean matchSuffix) {
        this.matchSuffix = matchSuffix;
        return this;
    }

    /**
     * Resets cancelled and replaces the path set, so a cancelled loader can scan again.
     */
    public AssetLoader init(Context context) {
        this.context = context;
        pendingPaths = new CopyOnWriteArraySet<>();
        cancelled = false;
        return this;
    }

    public void cancel() {
        cancelled = true;
        if (pendingPaths != null && pendingPaths.size() > 0) {
            pendingPaths.clear();
        }
    }
}
