// Stand-in for the outside campaign SDK (com.bx.xmsdk): the request method and the paths of its events.
package com.bx.xmsdk;

public final class ApiConfig {

    public static final String HTTP_POST = "POST";
    public static final String PATH_EVENT = "/event";
    public static final String PATH_BATCH = "/batch";
    public static final String PATH_DATA = "/data";

    private ApiConfig() {
    }
}
