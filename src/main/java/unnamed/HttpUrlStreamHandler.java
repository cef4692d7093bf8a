/*
 * Answers every openConnection(URL) call with a new HttpURLConnections bound to that URL.
 */
package unnamed;

import java.net.HttpURLConnections;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class HttpUrlStreamHandler extends URLStreamHandler {
    @Override
    public URLConnection openConnection(URL url) {
        return new HttpURLConnections(url);
    }
}
