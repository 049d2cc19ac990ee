// Stand-in for RxHttp's CookieStore (RxHttp): an OkHttp CookieJar kept in memory by host and
// persisted to one file, one line per cookie: "host<TAB>Set-Cookie text".
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class CookieStore implements CookieJar {
    private final File file;
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public CookieStore(File file) {
        this.file = file;
        if (!file.exists()) {
            return;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            String line;
            while ((line = source.readUtf8Line()) != null) {
                String[] parts = line.split("\t", 2);
                Cookie cookie = Cookie.parse(HttpUrl.get("http://" + parts[0] + "/"), parts[1]);
                if (cookie != null) {
                    cookies.computeIfAbsent(parts[0], k -> new ArrayList<>()).add(cookie);
                }
            }
        } catch (IOException e) {
            cookies.clear(); // an unreadable file starts an empty jar
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        List<Cookie> stored = cookies.computeIfAbsent(url.host(), k -> new ArrayList<>());
        for (Cookie cookie : list) {
            stored.removeIf(c -> c.name().equals(cookie.name()) && c.domain().equals(cookie.domain())
                    && c.path().equals(cookie.path()));
            stored.add(cookie);
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            for (Map.Entry<String, List<Cookie>> e : cookies.entrySet()) {
                for (Cookie c : e.getValue()) {
                    sink.writeUtf8(e.getKey() + "\t" + c + "\n");
                }
            }
        } catch (IOException e) {
            // the cookies stay in memory for this run
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> stored = cookies.get(url.host());
        if (stored != null) {
            stored.removeIf(c -> c.expiresAt() < System.currentTimeMillis());
            for (Cookie c : stored) {
                if (c.matches(url)) {
                    result.add(c);
                }
            }
        }
        return result;
    }
}
