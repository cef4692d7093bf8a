/*
 * Supplies the Xmsensors host by passing a fixed key to the inherited getHostXmsensors lookup; the
 * context goes only to BaseHostProvider.
 */
package unnamed;

import android.content.Context;

import com.obraren.app.StringCipher;

/**
 * 获取域名
 */
public final class XmsensorsHostProvider extends BaseHostProvider {

    private static final String hostKey = StringCipher.encrypt("");

    public XmsensorsHostProvider(Context context) {
        super(context);
    }

    @Override
    protected String getXmsensorsHost() {
        return getHostXmsensors(hostKey);
    }
}
