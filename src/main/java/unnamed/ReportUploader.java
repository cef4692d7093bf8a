/*
 * Uploads cached report data to a server whose base URL comes from InfocSdk.getUserTag. A lazily
 * created singleton owns a thread pool, and uploadPendingFiles runs on it while holding lock, so
 * batch passes never overlap. Files in a directory whose path contains "encrypt" are sent one by
 * one over a TCP socket. Files in other directories are packed into a 64 KiB buffer, gzipped and
 * posted over HTTP to /bulk/v2/. postBytes and sendOverSocket both treat a parsed ServerResponse
 * with code 1 as success: they call StreamCallback.onComplete on success and onData with the
 * original bytes otherwise. Uploaded files are deleted, and failed ones go through
 * InfocFileUtils.bumpFileVersion.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

public class ReportUploader {

    /**
     * Serializes the bodies of uploadPendingFiles tasks, since the pool can run two tasks at once.
     */
    private final Object lock = new Object();

    /**
     * Base URL including its scheme; callers append paths such as /c/v2/ or /bulk/v2/ to it.
     */
    String serverUrl;

    /**
     * The part of the tag after "://", used as the socket host in sendOverSocket.
     */
    private String host;

    private static ReportUploader instance;
    /**
     * Created only when a server URL is set. With an unbounded queue the pool stays at its two
     * core threads, because ThreadPoolExecutor adds threads beyond the core count only when the
     * queue rejects a task.
     */
    public ThreadPoolExecutor executor;

    private ReportUploader() {
        serverUrl = InfocSdk.getUserTag();
        // An empty tag ends construction early and leaves host and executor unset.
        if (TextUtils.isEmpty(serverUrl)) {
            InfocLogger.logError("请设置服务器地址");
            return;
        }

        host = InfocSdk.getUserTag().split("://")[1];

        executor = new ThreadPoolExecutor(2, 6, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public static ReportUploader getInstance() {
        // Double-checked lazy creation; the first caller fixes serverUrl and host for the lifetime
        // of the singleton.
        if (instance == null) {
            synchronized (ReportUploader.class) {
                if (instance == null) {
                    instance = new ReportUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when the exchange completes and the reply parses with code 1. A null
     * payload returns false at once without calling the callback. Exceptions are logged and count
     * as failure.
     */
    static boolean postBytes(String url, byte[] data, StreamCallback callback) {
        HttpURLConnection connection;
        boolean ret = false;
        if (data == null) {
            return false;
        }
        try {
            // Picks the HTTPS connection class by scheme prefix; openConnection returns an
            // HttpsURLConnection for https URLs, so the cast holds.
            if (url.startsWith("https:")) {
                connection = (HttpsURLConnection) new URL(url).openConnection();
            } else {
                connection = (HttpURLConnection) new URL(url).openConnection();
            }

            connection.setRequestMethod("POST");
            //链接超时策略,60秒
            connection.setConnectTimeout(60000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.connect();

            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.flush();
            out.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            String result = "";
            // Counts lines read. The break fires when i reaches 5, so result keeps at most five
            // lines, each followed by CRLF.
            int i = 0;
            // 最多读取5行响应
            while ((line = reader.readLine()) != null) {
                result = result + line + "\r\n";
                i++;
                if (i > 4) {
                    break;
                }
            }
            reader.close();
            connection.disconnect();

            // A null parse, or any code other than 1, counts as failure and logs the raw reply.
            ServerResponse response = ServerResponse.parse(result);
            if (response == null || response.code != 1) {
                InfocLogger.logErrorWithPid("result： " + result);
            } else {
                InfocLogger.logDebug("result： " + result);
                ret = true;
            }
        } catch (Exception e) {
            InfocLogger.logException(e);
        }

        // Callers get either onComplete or onData(data), so they can keep the unsent bytes.
        if (callback != null) {
            if (ret) {
                callback.onComplete();
            } else {
                callback.onData(data);
            }
        }
        return ret;
    }

    /**
     * Queues one upload pass over dir. A non-null action runs at the end of the pass on every
     * normal exit path, including an empty directory.
     */
    public final void uploadPendingFiles(final File dir, final Action2 action) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // Logged before waiting on lock, then again once inside it, so a queued pass shows
                // both messages.
                InfocLogger.logDebug("等待批量上报：" + dir.getAbsolutePath());
                synchronized (lock) {
                    InfocLogger.logDebug("正在进行批量上报：" + dir.getAbsolutePath());
                    File[] files = dir.listFiles();
                    if (files == null || files.length == 0) {
                        InfocLogger.logDebug("数据为空，无需上报");
                        if (action != null) {
                            action.execute();
                        }
                        return;
                    }

                    // A 64 KiB budget shared by the unencrypted files merged into one request. It
                    // also sizes buf, and each file is checked against the remaining budget before
                    // buf.put.
                    int leftLengthLimit = 64 * 1024;
                    ArrayList<File> fileList = new ArrayList<File>();
                    //初始化ByteBuffer字节缓冲区
                    final ByteBuffer buf = ByteBuffer.allocate(leftLengthLimit);
                    //保存实际上报的数据大小
                    int dataSize = 0;

                    // The directory path decides the transport for every file in it.
                    boolean isEncrypt = dir.getAbsolutePath().contains("encrypt");

                    int retainDays = InfocSdk.getRetainDays();
                    int expireDays = InfocSdk.getExpireDays();

                    for (final File ich : files) {
                        // The loop stops only once the budget is fully used; encrypted files never
                        // reduce the budget.
                        if (leftLengthLimit <= 0) {
                            InfocLogger.logDebug("数据已经达到32K，不再追加");
                            break;
                        }

                        if (!ich.isFile()) {
                            InfocLogger.logDebug("!ich.isFile()");
                            continue;
                        }

                        // Files that are stale by the SDK's retain and expire days are deleted
                        // without being uploaded.
                        if (InfocFileUtils.isFileStale(ich, retainDays, expireDays)) {
                            boolean result = ich.delete();
                            InfocLogger.logDebug(" 文件已过期: " + ich.getName() + "   ,delete :" + result);
                            continue;
                        }

                        byte[] bytes = null;
                        try {
                            //尝试读取数据到bytes数组中
                            bytes = InfocFileUtils.readFileBytes(ich);
                        } catch (IOException e) {
                            InfocLogger.logException(e);
                        }
                        // A read failure leaves bytes null, so the file is logged as empty and
                        // left on disk.
                        if (bytes != null && bytes.length != 0) {
                            //加密数据逐个通过TCP上报，不做合并压缩
                            if (isEncrypt) {
                                // Each encrypted file goes out as its own socket task. Its
                                // callback deletes the file on success or bumps its version on
                                // failure, usually after this loop has moved on.
                                sendOverSocket(bytes, new StreamCallback() {

                                    @Override
                                    public final void onData(byte[] sendData) {
                                        InfocFileUtils.bumpFileVersion(ich);
                                        InfocLogger.logDebug("上报缓存加密数据：" + ich.getName() + "失败");
                                    }

                                    @Override
                                    public final void onComplete() {
                                        boolean result = ich.delete();
                                        InfocLogger.logDebug("上报缓存加密数据：" + ich.getName() + "成功，删除：" + result);
                                    }
                                });
                                try {
                                    // The send runs on another pool thread, so this sleep only
                                    // spaces the sends apart.
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    InfocLogger.logException(e);
                                }
                            } else {
                                // Example: with 10,000 bytes left, a 12,000-byte file ends the
                                // loop. That file and every file after it wait for a later pass.
                                if (bytes.length > leftLengthLimit) {
                                    //超出剩余空间，退出，等待下次上报
                                    InfocLogger.logDebug("数据已经达到32K，不再追加");
                                    break;
                                }
                                //计算剩余可以数据量
                                leftLengthLimit -= bytes.length;
                                //数据写入缓存
                                buf.put(bytes);
                                //实际数据大小，为了后面能创建正确的字节数组
                                dataSize += bytes.length;
                                //保存每次读取的文件
                                fileList.add(ich);
                            }
                        } else {
                            InfocLogger.logDebug(ich.getName() + "文件数据为空");
                        }
                    }

                    // Resets the position to 0 so buf.get below reads from the first written byte.
                    buf.rewind();
                    if (isEncrypt) {
                        try {
                            // Gives the queued socket sends time to run before action, without
                            // waiting on them directly.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            InfocLogger.logException(e);
                        }
                        if (action != null) {
                            action.execute();
                        }
                        return;
                    }

                    if (dataSize != 0) {
                        //创建存储数据的字节数组，并从缓存中读取已经读取到的数据
                        byte[] data = new byte[dataSize];
                        buf.get(data);

                        boolean bulkSent = false;

                        //下面是压缩数据上报
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        try {
                            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(output);
                            gzipOutputStream.write(data);
                            gzipOutputStream.close();
                            final byte[] gzipData = output.toByteArray();
                            if (gzipData == null) {
                                InfocLogger.logDebug("获取数据为null");
                            } else {
                                InfocLogger.logDebug("批量上报数据条数：" + fileList.size() + "  原始数据大小：" + dataSize + "  压缩后数据大小：" + gzipData.length);
                                // No callback is passed; the return value drives the cleanup right
                                // below.
                                bulkSent = postBytes(serverUrl + "/bulk/v2/", gzipData, null);
                            }

                            // All merged files share one outcome: they are all deleted on success,
                            // or all bumped on failure.
                            if (bulkSent) {
                                InfocLogger.logDebug("批量上报成功");
                                for (File f : fileList) {
                                    if (!f.delete()) {
                                        InfocLogger.logDebug("删除数据失败" + f.getName());
                                    }
                                }
                            } else {
                                InfocLogger.logDebug("批量上报失败");
                                //上报失败，更新文件版本
                                for (File f : fileList) {
                                    InfocFileUtils.bumpFileVersion(f);
                                }
                            }
                            output.close();
                        } catch (IOException e) {
                            InfocLogger.logException(e);
                        }
                    } else {
                        InfocLogger.logDebug("批量上报数据为空，无需上报");
                        if (action != null) {
                            action.execute();
                        }
                        return;
                    }
                    try {
                        // Delay before action once a bulk attempt has been made, whether it
                        // succeeded or not.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        InfocLogger.logException(e);
                    }
                    if (action != null) {
                        action.execute();
                    }
                }
            }
        });
    }

    /**
     * 通过TCP发送数据
     *
     * @param datas    发送数据byte[]
     * @param callback 回调
     */
    public final void sendOverSocket(final byte[] datas, final StreamCallback callback) {
        // Runs on the pool, so the call returns at once and the callback fires on a worker thread.
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                Socket socket = null;
                OutputStream out = null;
                InputStream in = null;
                boolean isSuccess = false;
                try {
                    //创建服务器地址套接字对象并设置TCP端口6508
                    socket = new Socket(host, 6508);
                    //设置超时
                    socket.setSoTimeout(60 * 1000);
                    //获得套接字的输出流对象
                    out = socket.getOutputStream();
                    //上报数据
                    out.write(datas);
                    out.flush();
                    //获得套接字的输入流对象
                    in = socket.getInputStream();
                    // 首字节为返回数据的长度
                    byte[] dataLength = new byte[1];
                    // Reads a one-byte length prefix: 0x0A means a 10-byte reply follows. The 0xff
                    // mask keeps lengths from 128 to 255 positive.
                    in.read(dataLength);
                    byte[] returnCode = new byte[dataLength[0] & 0xff];
                    in.read(returnCode);
                    String result = new String(returnCode, Charset.forName("UTF-8"));
                    InfocLogger.logDebug("result： " + result);

                    // Same success rule as postBytes: the reply must parse and have code 1.
                    ServerResponse serverResponse = ServerResponse.parse(result);
                    if (serverResponse != null && serverResponse.code == 1) {
                        isSuccess = true;
                    }
                } catch (Exception e) {
                    InfocLogger.logException(e);
                } finally {
                    // Errors while closing are logged and do not change isSuccess.
                    try {
                        //关闭输出流对象
                        if (out != null) {
                            out.close();
                        }
                        //关闭输入流对象
                        if (in != null) {
                            in.close();
                        }
                        //关闭套接字对象
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (Exception e) {
                        InfocLogger.logException(e);
                    }
                }
                // Runs after the socket is closed: onComplete on success, otherwise onData with
                // the original bytes.
                if (callback != null) {
                    if (isSuccess) {
                        callback.onComplete();
                        return;
                    }
                    callback.onData(datas);
                }
            }
        });
    }
}
