// Stand-in for RxHttpPlugins (RxHttp): the response cache (directory, size bound, mode) and the
// query keys left out of the cache key. Bodies are stored one file per key (md5 of the key URL).
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import rxhttp.wrapper.cache.CacheMode;
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class RxHttpPlugins {
    private static File dir;
    private static long maxSize;
    private static CacheMode mode = CacheMode.ONLY_NETWORK;
    private static Set<String> excluded = new HashSet<>();

    public static void setCache(File cacheDir, long cacheMaxSize, CacheMode cacheMode) {
        dir = cacheDir;
        maxSize = cacheMaxSize;
        mode = cacheMode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excluded = new HashSet<>(Arrays.asList(keys));
    }

    public static boolean isExcluded(String key) {
        return excluded.contains(key);
    }

    /** The last good body stored for this key, or null (also when the mode reads no cache). */
    public static synchronized String read(HttpUrl key) {
        if (mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        File file = new File(dir, Cache.key(key));
        if (!file.exists()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    /** Stores a good body (unless larger than the bound); older files go while the directory exceeds the size bound. */
    public static synchronized void write(HttpUrl key, String body) {
        if (mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return;
        }
        dir.mkdirs();
        File file = new File(dir, Cache.key(key));
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeUtf8(body);
        } catch (IOException e) {
            return; // a cache that cannot be written only means no fallback later
        }
        if (file.length() > maxSize) {
            file.delete();
            return;
        }
        File[] files = dir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; total > maxSize && i < files.length; i++) {
            if (!files[i].equals(file)) {
                total -= files[i].length();
                files[i].delete();
            }
        }
    }
}
