/*
 * Declares the settable state of an outgoing HTTP request: URL and method, headers, parameters,
 * body, timeouts, retry count, SSL flag, business id, request tag and an extras map. It has no
 * behavior of its own; implementations decide how these values are stored and applied. Redirect
 * control, the policy object and the URI and URL accessors are deprecated. That leaves getUrl and
 * setUrl as the undeprecated way to address the request.
 */
package unnamed;

import anet.channel.request.BodyEntry;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface HttpRequest {
    BodyEntry getBodyEntry();

    void setBodyEntry(BodyEntry entry);

    int getConnectTimeout();

    void setConnectTimeout(int timeout);

    int getReadTimeout();

    void setReadTimeout(int timeout);

    String getBizId();

    void setBizId(String bizId);

    String getHost();

    String getMethod();

    void setMethod(String method);

    @Deprecated
    void setFollowRedirects(boolean followsRedirects);

    @Deprecated
    boolean isFollowRedirect();

    @Deprecated
    void setRedirectTimes(int times);

    String getUrl();

    void setUrl(String url);

    List<NamedValue2> getHeaders();

    String getHeader(String key);

    /**
     * Returns an array, unlike getHeader, which leaves room for a header name that occurs more
     * than once.
     */
    NamedValue2[] getHeaders(String key);

    void setHeaders(List<NamedValue2> headers);

    void addHeaderEntry(NamedValue2 entry);

    void removeHeader(NamedValue2 entry);

    void putHeader(String key, String value);

    void addHeader(String key, String value);

    int getRetryTimes();

    void setRetryTimes(int retryTimes);

    List<KeyValue> getParams();

    void setParams(List<KeyValue> params);

    String getRequestTag();

    void setRequestTag(String requestTag);

    Map<String, String> getExtras();

    @Deprecated
    void setPolicy(ChunkReader policy);

    @Deprecated
    ChunkReader getPolicy();

    boolean isSslEnabled();

    void setSslEnabled(boolean sslEnabled);

    @Deprecated
    URI getURI();

    @Deprecated
    void setURI(URI uri);

    @Deprecated
    URL getURL();
}
