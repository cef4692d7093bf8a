/*
 * A NetCallback bound to the app context. Its pick returns the parsed json unchanged, so the whole
 * response body becomes the data.
 */
package unnamed;

import com.obraren.tool.network.core.NetCallback;

/**
 * 整个响应体即为数据的请求
 */
public class PlainNetCallback extends NetCallback {

    public PlainNetCallback() {
        super(AppContextProvider.getContext());
    }

    @Override
    protected Object pick(Object json) {
        return json;
    }
}
