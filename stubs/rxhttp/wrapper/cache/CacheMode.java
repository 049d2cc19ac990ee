// Stand-in for RxHttp's CacheMode (RxHttp).
package rxhttp.wrapper.cache;

public enum CacheMode {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
