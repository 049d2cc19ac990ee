// Stand-in for RxHttp's GET request (RxHttp): query parameters, then the JSON body parsed with Gson
// into a class, on Schedulers.io(), with the cache mode set by m.e_2.
package m.f.i;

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

public class q {
    private final HttpUrl url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    q(HttpUrl url) {
        this.url = url;
    }

    public q q(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public <T> Observable<T> b(Class<T> cls) {
        return Observable.fromCallable(() -> fetch(cls)).subscribeOn(Schedulers.io());
    }

    private <T> T fetch(Class<T> cls) throws IOException {
        HttpUrl.Builder full = url.newBuilder();
        HttpUrl.Builder key = url.newBuilder();
        for (Map.Entry<String, Object> p : params.entrySet()) {
            full.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
            if (!m.e_2.isExcluded(p.getKey())) {
                key.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
            }
        }
        HttpUrl requestUrl = full.build();
        HttpUrl cacheKey = key.build();
        try (Response response = o.client.newCall(new Request.Builder().url(requestUrl).build()).execute()) {
            String body = response.body().string();
            if (o.debug) {
                Log.d("RxHttp", requestUrl + " -> " + response.code() + " " + body);
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + requestUrl);
            }
            T result = new Gson().fromJson(body, cls);
            m.e_2.write(cacheKey, body);
            return result;
        } catch (IOException e) {
            String cached = m.e_2.read(cacheKey);
            if (cached == null) {
                throw e;
            }
            return new Gson().fromJson(cached, cls);
        }
    }
}
