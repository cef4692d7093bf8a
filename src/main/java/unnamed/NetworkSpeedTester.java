/*
 * Measures download speed and optionally a latency figure, configured only through Builder.
 * start() may launch a shell command on a background thread, whose parsed output reaches
 * UrlCallback on the main thread, and, when a SpeedListener is set, downloads the URL through a
 * progress-reporting OkHttp client. Progress callbacks add per-sample speeds until sampleCount
 * samples, the end of the body or the durationMs timeout, after which onSpeed stops everything and
 * reports an average. With no command, the time to the response headers is reported as the delay.
 * Both Handlers bind to the constructing thread's Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.obraren.app.StringCipher;
import com.obraren.business.module.speed.interf.HandlerUtils;
import com.obraren.business.module.speed.interf.ProgressHelper;
import com.obraren.business.module.speed.interf.ProgressListener;
import com.obraren.tool.bucket.ServerBucket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class NetworkSpeedTester {
    private static final int MSG_PROGRESS = 1000;

    /**
     * Download address, filled by Builder from its url or the speedtest.url setting.
     */
    private String url;

    private long durationMs;
    private int sampleCount;
    /**
     * Shell command line; non-null only when Builder had a non-empty target, and its presence
     * switches off the header-time delay report.
     */
    private String command;

    private SpeedListener listener;
    private UrlCallback urlCallback;

    /**
     * Most recent per-sample speed, reported as the result if the time limit fires first.
     */
    private long lastSpeed = 0;
    private int sampleIndex = 0;
    /**
     * Sample index to speed; keys run from 0 to sampleIndex-1 without gaps, which lets onSpeed
     * read them with get(i).
     */
    private SparseArray<Long> speeds = new SparseArray<>();
    /**
     * Set by stop(); ends drain's read loop and suppresses the timeout and failure reports.
     */
    private boolean stopped = false;

    /**
     * Receives the MSG_PROGRESS message sent durationMs after startRequest.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_PROGRESS && !stopped) {
                // 到时限即结束，按已有的采样出结果
                onSpeed(lastSpeed, true);
            }
        }
    };
    /**
     * Moves deliveries from OkHttp and command threads onto this Handler's thread; stop() clears
     * its queue.
     */
    private Handler mainHandler = new Handler();

    private Call activeCall;
    private OkHttpClient httpClient;

    private void runCommand(String command) {
        try {
            // Once the command finishes, posts its parsed output to urlCallback on mainHandler's
            // thread.
            CommandThread commandThread = new CommandThread(command) {
                private void notifyOutput() {
                    if (urlCallback != null) {
                        urlCallback.onOutput(getOutput());
                    }
                }

                @Override
                public void run() {
                    super.run();
                    mainHandler.post(() -> notifyOutput());
                }
            };

            // 新建一个线程对象
            Thread thread = new Thread(commandThread);
            // 启动线程
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reading the body is what drives the progress callbacks; the bytes are discarded. Blocks the
     * OkHttp callback thread and returns early once stopped is set.
     */
    private void drain(InputStream stream) throws IOException {
        byte[] buffer = new byte[1024];
        while (!stopped && stream.read(buffer, 0, buffer.length) != -1) {
        }
    }

    /**
     * Returns 0.8, 0.9, 1.0, 1.1 or 1.2: nextInt(5) gives 0 to 4, plus 8, divided by 10.
     */
    private double randomFactor() {
        return (new Random().nextInt(5) + 8) / 10.0;
    }

    private void startRequest() {
        // The timeout is armed before the call is queued, so it also covers connection time.
        HandlerUtils.sendEmptyMessageDelayed(progressHandler, MSG_PROGRESS, durationMs);

        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgressChanged(int id, long read, long current, boolean done) {
                recordSample(read, done);
            }

            @Override
            public void onProgressStart(int id, long read, long current, boolean done) {
                super.onProgressStart(id, read, current, done);

                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onProgressFinish(int id, long progress, long current, boolean done) {
                super.onProgressFinish(id, progress, current, done);
                onSpeed(progress, done);
            }
        };

        // FORCE_NETWORK keeps a cached response from being measured.
        Request request = new Request.Builder()
                .url(url)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        // Wraps the client so that body reads report progress to progressListener.
        activeCall = ProgressHelper.withProgress(httpClient, progressListener)
                .newCall(request);

        // 没有 ping 目标时，延迟取请求到响应头的往返时间（毫秒），请求失败为 null（无网络）
        final long sentAt = System.nanoTime();
        activeCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // A null delay is reported only when no command supplies output and the test has
                // not been stopped.
                if (command == null && !stopped) {
                    mainHandler.post(() -> notifyDelay(null));
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (command == null) {
                    // Nanoseconds to milliseconds as a decimal string; for example 85,000,000 ns
                    // gives "85.0".
                    String delay = String.valueOf((System.nanoTime() - sentAt) / 1e6);
                    mainHandler.post(() -> notifyDelay(delay));
                }
                // Draining runs on this callback thread until the body ends or stop() is called.
                if (response.body() != null) {
                    drain(response.body().byteStream());
                }
            }
        });
    }

    /**
     * Runs on mainHandler's thread; a null delay means the request failed.
     */
    private void notifyDelay(String delay) {
        if (urlCallback != null) {
            urlCallback.onOutput(delay);
        }
    }

    /**
     * Only a done call acts: it stops the test, then averages the recorded samples. Example:
     * samples 100, 200 and 300 give onFinish(200, 50). With no samples the passed speed is used,
     * and with neither, zeros. Clearing listener makes any later done call report nothing.
     */
    private void onSpeed(long speed, boolean done) {
        if (done) {
            stop();
            long sum = 0;
            for (int i = 0; i < speeds.size(); i++) {
                sum += speeds.get(i);
            }

            if (listener != null) {
                if (speeds.size() > 0) {
                    listener.onFinish(sum / speeds.size(), sum / speeds.size() / 4);
                } else if (0 != speed) {
                    listener.onFinish(speed, speed / 4);
                } else {
                    listener.onFinish(0, 0);
                }
                listener = null;

                // Removes the timeout message in case it is still queued.
                HandlerUtils.removeMessages(progressHandler, 1000);
            }
        }
    }

    /**
     * Records one sample per call until sampleCount is reached: bytes read divided by the 1-based
     * sample number. Example: read 300,000 on the third call stores 100,000.
     */
    private void recordSample(long read, boolean done) {
        if (sampleIndex < sampleCount) {
            lastSpeed = read / (sampleIndex + 1);
            speeds.put(sampleIndex, lastSpeed);
            sampleIndex++;
            if (listener != null) {
                listener.onProgress(lastSpeed, lastSpeed / 4);
            }
        }
        // Finishes once the sample budget is used up or the body is complete.
        if (sampleIndex < sampleCount && !done) {
            return;
        }

        onSpeed(read, true);
    }

    /**
     * Resets the sample state so the same instance can run again; without a listener no request is
     * made and only the command runs.
     */
    public void start() {
        sampleIndex = 0;
        lastSpeed = 0;

        stopped = false;
        speeds = new SparseArray<>();

        if (command != null) {
            runCommand(command);
        }

        if (listener != null) {
            startRequest();
        }
    }

    /**
     * Cancelling the call ends its reads, the flag stops drain, and clearing mainHandler drops any
     * pending output or delay posts.
     */
    public void stop() {
        if (activeCall != null) {
            activeCall.cancel();
        }

        stopped = true;
        HandlerUtils.removeMessages(progressHandler, MSG_PROGRESS);
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Private so instances come only from Builder; timeouts are 5 s to connect, 30 s to read and 2
     * s to write.
     */
    private NetworkSpeedTester() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(5, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(2, TimeUnit.SECONDS);
        httpClient = httpClientBuilder.build();
    }

    /**
     * Runs one command through Runtime.exec and keeps one parsed field of its output plus whether
     * it exited with code 0.
     */
    public static class CommandThread implements Runnable {
        private final String command;
        private String output;
        private boolean succeeded;

        public CommandThread(String command) {
            this.command = command;
        }

        @Override
        public void run() {
            try {
                //执行cmd命令
                Process process = Runtime.getRuntime().exec(command);

                //获取命令的执行结果
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String eachLine;
                // Stops at the first line containing the cipher-derived marker and keeps the fifth
                // piece when that line is split on the marker; fewer than five pieces throws, is
                // caught below, and leaves output null and succeeded false.
                while (true) {
                    eachLine = reader.readLine();
                    if (eachLine == null) {
                        break;
                    }
                    if (eachLine.contains(StringCipher.encrypt(""))) {
                        setOutput(eachLine.split(StringCipher.encrypt(""))[4]);
                        break;
                    }
                }
                // waitFor blocks until the process exits, even after an early break from the read
                // loop.
                setSucceeded(process.waitFor() == 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setOutput(String output) {
            this.output = output;
        }

        public String getOutput() {
            return output;
        }

        public void setSucceeded(boolean succeeded) {
            this.succeeded = succeeded;
        }

        public boolean isSucceeded() {
            return succeeded;
        }
    }

    public interface SpeedListener {
        void onStart();

        /**
         * Every finish passes the average speed and, as the second value, a quarter of it.
         */
        void onFinish(long speed, long ping);

        void onProgress(long speed, long ping);
    }

    public interface UrlCallback {
        void onOutput(String output);
    }

    /**
     * Collects settings and copies them onto a new tester in build().
     */
    public static final class Builder {
        private static final int DEFAULT_TIMEOUT_MS = 1000;
        private static final String DEFAULT_TARGET = StringCipher.encrypt("");
        private static final String DEFAULT_PATH = StringCipher.encrypt("");
        public static final String URL_SETTING = "speedtest.url";
        private static final String DOWNLOAD_PATH = "speedtest/download";

        private SpeedListener listener;
        private UrlCallback urlCallback;
        private String target = StringCipher.encrypt("");
        private String url = StringCipher.encrypt("");
        /**
         * Defaults: 1000 samples and a 1,005,000 ms time limit, which is 16.75 minutes.
         */
        private int sampleCount = 1000;
        private long durationMs = 1005000L;

        /**
         * A non-empty target becomes the command, prefixed by a cipher-derived string; a null or
         * empty target leaves command null, which enables the header-time delay report.
         */
        private void applyTo(NetworkSpeedTester speedTester) {
            if (!TextUtils.isEmpty(target)) {
                speedTester.command = StringCipher.encrypt("") + target;
            }
            if (!TextUtils.isEmpty(url)) {
                speedTester.url = url;
            } else {
                // 测速服务器地址取自设置：speedtest.url，未设置时为应用服务器（app.host）上的下载文件
                speedTester.url = System.getProperty(URL_SETTING, ServerBucket.getInstance().getSecondApiHost() + DOWNLOAD_PATH);
            }
            // A zero sample count or duration leaves the tester's own field, which is also zero.
            if (0 != sampleCount) {
                speedTester.sampleCount = sampleCount;
            }
            if (0 != durationMs) {
                speedTester.durationMs = durationMs;
            }
            if (null != urlCallback) {
                speedTester.urlCallback = urlCallback;
            }
            if (null != listener) {
                speedTester.listener = listener;
            }
        }

        public Builder setTarget(String target) {
            this.target = target;
            return this;
        }

        public NetworkSpeedTester build() {
            // Each call returns a fresh tester with its own OkHttp client.
            NetworkSpeedTester speedTester = new NetworkSpeedTester();
            applyTo(speedTester);
            return speedTester;
        }

        public Builder setListener(SpeedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSampleCount(int sampleCount) {
            this.sampleCount = sampleCount;
            return this;
        }

        public Builder setDurationMs(long durationMs) {
            this.durationMs = durationMs;
            return this;
        }

        public Builder setUrlCallback(UrlCallback urlCallback) {
            this.urlCallback = urlCallback;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
