package unnamed;

import com.obraren.app.StringDecoder;

/**
 * Service constants, each filled at class load by StringDecoder.decode, with two grouped in a
 * nested interface.
 */
public interface ServiceKeys {

    String SERVICE_TOKEN = StringDecoder.decode("");

    interface ServiceKeysExtra {

        String SERVICE_SECRET = StringDecoder.decode("");

        String SERVICE_ENDPOINT = StringDecoder.decode("");
    }
}
