/*
 * Supplies URL stream handlers that ignore the requested protocol and always return a new
 * HttpUrlStreamHandler.
 */
package unnamed;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * 自定义URLStreamHandlerFactory
 */
public class CustomURLStreamHandlerFactory implements URLStreamHandlerFactory {

    @Override
    public URLStreamHandler createURLStreamHandler(String s) {
        return new HttpUrlStreamHandler();
    }
}
