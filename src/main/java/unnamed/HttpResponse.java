/*
 * Abstraction over an HTTP reply: body and error streams, status code, and headers keyed by name.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface HttpResponse {

    InputStream getInputStream() throws IOException;

    InputStream getErrorStream() throws IOException;

    int getResponseCode() throws IOException;

    Map<String, List<String>> getHeaders() throws IOException;
}
