// Stand-in for the outside campaign SDK (com.bx.xmsdk): a server answer.
package com.bx.xmsdk.bean;

public class ResponsBean {

    public String data;
}
