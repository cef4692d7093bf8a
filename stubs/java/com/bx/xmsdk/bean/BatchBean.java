// Stand-in for the outside campaign SDK (com.bx.xmsdk): one event of a batch report.
package com.bx.xmsdk.bean;

public class BatchBean {
}
