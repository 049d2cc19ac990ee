// Stand-in for RxHttp's request factory (RxHttp): the global OkHttpClient, the debug log switch and
// GET requests against ServerConfig.getBaseUrl().
package rxhttp.wrapper.param;

import com.elnodor.image.nten.util.ServerConfig;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class RxHttp {
    static OkHttpClient client = new OkHttpClient();
    static boolean debug;

    /** GET request; a relative url is resolved against the server address, an absolute one kept. */
    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(HttpUrl.get(ServerConfig.getBaseUrl()).resolve(url));
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segment) {
        RxHttp.debug = debug;
    }
}
