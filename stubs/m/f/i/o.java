// Stand-in for RxHttp's request factory (RxHttp): the global OkHttpClient, the debug log switch and
// GET requests against ServerConfig.getBaseUrl().
package m.f.i;

import com.elnodor.image.nten.util.ServerConfig;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class o {
    static OkHttpClient client = new OkHttpClient();
    static boolean debug;

    /** GET request; a relative url is resolved against the server address, an absolute one kept. */
    public static q n(String url) {
        return new q(HttpUrl.get(ServerConfig.getBaseUrl()).resolve(url));
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debug, boolean segment) {
        o.debug = debug;
    }
}
