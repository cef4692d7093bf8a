// Stand-in for the outside campaign SDK (com.bx.xmsdk): the start step of XMSdk.init.
package com.bx.xmsdk;

public final class Startup {

    private Startup() {
    }

    public static void launch() {
        Logger.i("Startup", "launch");
    }
}
