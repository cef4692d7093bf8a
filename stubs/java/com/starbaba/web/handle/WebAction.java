// Stand-in for the web SDK's JS action (com.starbaba.web): only what the app's code uses.
package com.starbaba.web.handle;

import com.alibaba.fastjson.JSONObject;

/** One call from a web page: a method name and its parameters. */
public class WebAction {
    public String method;
    public JSONObject params;
}
