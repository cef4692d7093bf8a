// Stand-in for the outside campaign SDK (com.bx.xmsdk): the listener XMSdk.init adds to its tracker.
package com.bx.xmsdk;

public class TrackListener {
}
