// Stand-in for the Baidu mobads SDK's content-feed item (the SDK is not served): the app's code only
// receives lists of it (unnamed.BaiduCpuAdListener), calling no member.
package com.baidu.mobads.sdk.api;

public interface IBasicCPUData {
}
