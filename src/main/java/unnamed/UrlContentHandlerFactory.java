/*
 * Answers every MIME type with a new ObjectContentHandler, whose getContent ignores the connection
 * and returns a fresh empty Object without reading any data.
 */
package unnamed;

import java.net.ContentHandler;
import java.net.ContentHandlerFactory;
import java.net.URLConnection;

public class UrlContentHandlerFactory implements ContentHandlerFactory {
    public class ObjectContentHandler extends ContentHandler {

        @Override
        public Object getContent(URLConnection urlConnection) {
            return new Object();
        }
    }

    @Override
    public ContentHandler createContentHandler(String mimeType) {
        return new ObjectContentHandler();
    }
}
