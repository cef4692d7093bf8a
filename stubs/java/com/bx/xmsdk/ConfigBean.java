// Stand-in for the outside campaign SDK (com.bx.xmsdk): the config class XMSdk gives to OpenSdk.
package com.bx.xmsdk;

public class ConfigBean {
}
