/*
 * Holder for one HTTP request: method code, url, headers and params, all set once in the
 * constructor. The maps are stored as given, so later changes to them show through.
 */
package unnamed;

import java.util.Map;

/**
 * 一次网络请求的内容：method 1 为 GET，2 为 POST
 */
public final class HttpRequest2 {

    public final int method;
    public final String url;
    public final Map<String, String> headers;
    public final Map<String, Object> params;

    public HttpRequest2(int method, String url, Map<String, String> headers, Map<String, Object> params) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.params = params;
    }
}
