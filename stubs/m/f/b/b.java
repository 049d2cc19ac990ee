// Stand-in for RxHttp's CacheMode (RxHttp).
package m.f.b;

public enum b {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
