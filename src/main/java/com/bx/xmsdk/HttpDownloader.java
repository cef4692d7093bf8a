/*
 * Downloads a URL into a named file under a directory unless that file is already there, and
 * reports the outcome as an int code. openStream opens an HttpURLConnection and returns its body
 * stream, which download hands to FileUtils.saveStream to write to disk.
 */
package com.bx.xmsdk;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {
    public static String logTag = "adsdk:HttpDownloader";

    /**
     * 通过URL获取输入流
     */
    public InputStream openStream(String filePath) throws IOException {
        URL url = new URL(filePath);
        // The connection is used with its defaults: a GET request with no timeouts set here.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        return connection.getInputStream();
    }

    /**
     * 读取，写入文件
     *
     * @param filePath 下载链接
     * @param fileName 文件名字
     * @return 0 下载保存成功 1 文件已经存在 -1 其他
     */
    public int download(String filePath, String fileName, String dirPath) {
        try {
            FileUtils assetResourcesHelper = new FileUtils();
            // An existing file returns 1 before any network access, so a repeat call for the same
            // name never downloads again.
            if (assetResourcesHelper.isResourceAvailable(dirPath, fileName)) {
                return 1;
            }
            InputStream inputStream = openStream(filePath);
            File file = assetResourcesHelper.saveStream(dirPath, fileName, inputStream);
            if (null == file) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            // Any exception, from a malformed URL to an I/O failure, is logged and mapped to -1.
            Logger.d(logTag, "读写数据异常:" + e);
            return -1;
        }
    }
}
