// Stand-in for RxHttp's GET request (RxHttp): query parameters, then the JSON body parsed with Gson
// into a class, on Schedulers.io(), with the cache mode set by RxHttpPlugins.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public class RxHttpNoBodyParam {
    private final HttpUrl url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    RxHttpNoBodyParam(HttpUrl url) {
        this.url = url;
    }

    public RxHttpNoBodyParam add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public <T> Observable<T> asClass(Class<T> cls) {
        return Observable.fromCallable(() -> fetch(cls)).subscribeOn(Schedulers.io());
    }

    private <T> T fetch(Class<T> cls) throws IOException {
        HttpUrl.Builder full = url.newBuilder();
        HttpUrl.Builder key = url.newBuilder();
        for (Map.Entry<String, Object> p : params.entrySet()) {
            full.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
            if (!RxHttpPlugins.isExcluded(p.getKey())) {
                key.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
            }
        }
        HttpUrl requestUrl = full.build();
        HttpUrl cacheKey = key.build();
        try (Response response = RxHttp.client.newCall(new Request.Builder().url(requestUrl).build()).execute()) {
            String body = response.body().string();
            if (RxHttp.debug) {
                // Logs the whole body in one Log.d call, so the segment flag given to
                // RxHttp.setDebug has no effect in this stub, whereas RxHttp can print long logs
                // in segments.
                Log.d("RxHttp", requestUrl + " -> " + response.code() + " " + body);
            }
            // A status outside 2xx becomes a plain IOException in this stub, unlike RxHttp, which
            // throws its HttpStatusCodeException. The catch below then handles it like a network
            // failure.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + requestUrl);
            }
            T result = new Gson().fromJson(body, cls);
            RxHttpPlugins.write(cacheKey, body);
            return result;
        } catch (IOException e) {
            String cached = RxHttpPlugins.read(cacheKey);
            if (cached == null) {
                throw e;
            }
            return new Gson().fromJson(cached, cls);
        }
    }
}
