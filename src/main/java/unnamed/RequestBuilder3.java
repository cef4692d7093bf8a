/*
 * Fluent builder that collects method, url, headers and params, then wraps them in an HttpRequest2
 * and passes it to a sender together with the response handler.
 */
package unnamed;

import com.obraren.tool.network.core.BaseRequest;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

public class RequestBuilder3 implements ValueStore, RequestBuilder2 {

    /**
     * Created on the first addParam; if none is added it stays null, and HttpRequest2 receives
     * that null.
     */
    private HashMap<String, Object> params;
    private HashMap<String, String> headers;
    private String url;
    private int method;

    private void setMethodAndUrl(int method, String url) {
        this.method = method;
        this.url = url;
    }

    @Override
    public RequestBuilder2 addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        return this;
    }

    @Override
    public RequestBuilder2 get(String url) {
        // Method code 1 stands for get and 2 for post; a later call replaces both the method and
        // the url.
        setMethodAndUrl(1, url);
        return this;
    }

    @Override
    public RequestBuilder2 post(String url) {
        setMethodAndUrl(2, url);
        return this;
    }

    @Override
    public RequestBuilder2 addParam(String k, Object v) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(k, v);
        return this;
    }

    @Override
    public <T> RequestCall execute(IResponse<T> response) {
        HttpRequest2 httpRequest = new HttpRequest2(
                method,
                url,
                headers,
                params
        );
        // Sends through a new PlainNetCallback, whereas executeWith uses the caller's BaseRequest;
        // neither clears the builder, so it can be executed again with the same values.
        return new PlainNetCallback().send(httpRequest, response);
    }

    @Override
    public <T> RequestCall executeWith(BaseRequest request, IResponse<T> response) {
        HttpRequest2 httpRequest = new HttpRequest2(
                method,
                url,
                headers,
                params
        );
        return request.send(httpRequest, response);
    }

}
