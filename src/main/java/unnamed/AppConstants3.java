/*
 * Four string constants, each filled at class load by StringDecoder.decode.
 */
package unnamed;

import com.obraren.app.StringDecoder;

public interface AppConstants3 {

    String CHANNEL_ID = StringDecoder.decode("");

    String REGION = StringDecoder.decode("");

    String APP_ID = StringDecoder.decode("");

    String APP_KEY = StringDecoder.decode("");
}
