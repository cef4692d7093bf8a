/*
 * Stores report payloads as files in infoc_sdk/<directory> under the app's files directory and
 * tracks each file's state through its name. saveDataFile writes a new file named
 * prefix_UUID_time_0.ich. bumpFileVersion raises the trailing counter by one per call. isFileStale
 * reads the time and counter back to judge the file by age or failure count. getInfocDir builds
 * the same directory path that saveDataFile writes into, and readFileBytes loads a stored file
 * whole. A name that does not fit the format counts as stale.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Infoc 文件操作工具类
 */
public final class InfocFileUtils {

    /**
     * Reads in chunks sized from available(); a file reporting zero available bytes returns null
     * rather than an empty array.
     */
    public static byte[] readFileBytes(File file) throws IOException {
        FileInputStream fis = new FileInputStream(file);
        int bufferSize = fis.available();
        // Caps the chunk at 1024 bytes; the loop keeps reading until end of stream, so larger
        // files are still read whole.
        if (bufferSize > 1024) {
            bufferSize = 1024;
        }
        if (bufferSize <= 0) {
            fis.close();
            return null;
        }
        byte[] buffer = new byte[bufferSize];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while (true) {
            int readSize = fis.read(buffer);
            if (readSize != -1) {
                baos.write(buffer, 0, readSize);
            } else {
                fis.close();
                return baos.toByteArray();
            }
        }
    }

    public static boolean saveDataFile(Context context, String directoryName, String fileNamePrefix, byte[] data) {
        // Returns false without touching the disk when context or data is null.
        if (context == null || data == null) {
            return false;
        }
        // mkdir creates only one level, so the root directory must exist before the table
        // directory is made below it.
        File rootDir = new File(context.getFilesDir(), "infoc_sdk");
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }
        File dataDir = new File(rootDir, directoryName);
        if (!dataDir.exists()) {
            dataDir.mkdir();
        }
        //文件命名格式 表名_UID_上报时间_失败次数.ich
        String fileName = fileNamePrefix + "_" + UUID.randomUUID().toString() + "_" + System.currentTimeMillis() + "_" + 0 + ".ich";
        boolean isWriteSuc = false;
        try {
            File dataFile = new File(dataDir, fileName);
            FileOutputStream fos = new FileOutputStream(dataFile);
            // tryLock returns null when another program holds an overlapping lock; the file is
            // then left created but empty, and false is returned.
            FileLock lock = fos.getChannel().tryLock();
            boolean written = false;
            if (lock != null) {
                fos.write(data);
                lock.release();
                written = true;
            }
            fos.close();
            isWriteSuc = written;
        } catch (IOException e) {
            InfocLogger.logException(e);
        }
        return isWriteSuc;
    }

    public static File getInfocDir(Context context, String tableName) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getFilesDir());
        String str = File.separator;
        sb.append(str);
        sb.append("infoc_sdk");
        sb.append(str);
        sb.append(tableName);
        return new File(sb.toString());
    }

    public static void bumpFileVersion(File file) {
        //原始文件命名类似 表名_UID_上报时间_失败次数.ich
        try {
            String oldFileName = file.getName();
            // For "t_u_123_2.ich" group 1 is 2, so the file is renamed to "t_u_123_3.ich".
            Pattern pattern = Pattern.compile(".*_(\\d+).ich");
            Matcher matcher = pattern.matcher(oldFileName);
            int currErrorFail = 0;
            // On a non-matching name the counter stays 0 and replaceAll finds nothing, so the
            // rename targets the same name.
            if (matcher.matches()) {
                currErrorFail = Integer.parseInt(matcher.group(1));
            }
            String newFileName = oldFileName.replaceAll("_(\\d+).ich", "_" + (currErrorFail + 1) + ".ich");
            File newFile = new File(file.getParent() + File.separator + newFileName);
            // A failed rename is not reported; only a successful one is logged.
            if (file.renameTo(newFile)) {
                InfocLogger.logDebug("重命名：" + oldFileName + "  --> " + newFileName);
            }
        } catch (Exception e) {
            InfocLogger.logException(e);
        }
    }

    public static boolean isFileStale(File file, int staleDays, int staleFailCount) {
        long fileTimestamp = 0;
        int failCount = 0;
        //原始文件命名类似 表名_UID_上报时间_失败次数.ich
        try {
            String oldFileName = file.getName();
            // The greedy prefix makes the groups the last two numeric segments: in "t_u_123_2.ich"
            // the time is 123 and the fail count is 2.
            Pattern pattern = Pattern.compile(".*_(\\d+)_(\\d+).ich");
            Matcher matcher = pattern.matcher(oldFileName);
            if (matcher.matches()) {
                fileTimestamp = Long.parseLong(matcher.group(1));
                try {
                    failCount = Integer.parseInt(matcher.group(2));
                    matcher.reset(String.valueOf(failCount + 1));
                } catch (Exception e) {
                    InfocLogger.logException(e);
                }
            }
        } catch (Exception e) {
            InfocLogger.logException(e);
        }
        // A name that does not match, or a time of zero, is reported as stale.
        if (fileTimestamp <= 0) {
            return true;
        }
        // The long division already drops the remainder, so the added 0.5 is cast away and the age
        // is whole days rounded down; 47 hours gives 1.
        long fileAlivePeriod = (long) (((System.currentTimeMillis() - fileTimestamp) / 86400000) + 0.5d);
        // Either limit alone makes a file stale, and both comparisons include the limit itself.
        if (fileAlivePeriod >= staleDays) {
            return true;
        }
        if (failCount >= staleFailCount) {
            return true;
        }
        return false;
    }

}
