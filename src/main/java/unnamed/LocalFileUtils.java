/*
 * Static helpers for local storage: a small key-value store kept as key#value lines in files under
 * StoragePaths.ROOT_DIR, recursive size totals with readable formatting, deletion, suffix search
 * and a media-scanner request. Writes go through saveKeyValue to writeEntry, which rewrites the
 * whole file, and reads go through getEntry to readEntry. Sizes from getSize or getSizeWithFilter
 * can be passed to splitSize, and formatSize joins its two parts. The only shared state is the
 * root path and the constants.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.obraren.toolutil.log.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class LocalFileUtils {
    /**
     * Units are binary: 1024, 1024 squared and 1024 cubed bytes.
     */
    public static final long MEGABYTE = 1048576;
    public static final long KILOBYTE = 1024;
    public static final long GIGABYTE = 1073741824;
    /**
     * Each stored line has the form key#value, so a key should not itself contain this character.
     */
    private static final String SEPARATOR = "#";

    /**
     * Only the storage root is created here, with any missing parents.
     */
    private static void ensureDirectory(String path) {
        String rootPath = StoragePaths.ROOT_DIR;
        File root = new File(rootPath);

        if (!root.exists()) {
            root.mkdirs();
        }

        new File(rootPath, path);
    }

    public static String[] formatSizeParts(long size) {
        return splitSize(size, 1);
    }

    /**
     * Joins number and unit, for example 1536 bytes gives "1.5" plus "KB", which is "1.5KB".
     */
    public static String formatSize(long size) {
        String[] parts = splitSize(size, 1);
        if (parts != null && parts.length == 2) {
            return parts[0] + parts[1];
        }
        return null;
    }

    /**
     * An empty or null value is ignored, so nothing is written. The name is appended directly to
     * the root path, so it must carry its own leading separator if one is needed.
     */
    public static void saveKeyValue(String key, String file, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        File file1 = new File(StoragePaths.ROOT_DIR + file);

        if (!file1.exists()) {
            LocalFileUtils.ensureDirectory(file);
        }

        writeEntry(file1, key, value);
    }

    /**
     * Asks the system media scanner to index the path as an image; the completion callback does
     * nothing.
     */
    public static void scanMediaFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path},
                new String[]{"image/jpeg", "image/png", "image/jpg"}, (String scannedPath, Uri uri) -> {
                });
    }

    /**
     * Rewrites the whole file: every line not starting with key# is kept, then key#value is
     * written last with no trailing newline. For example, "a#1" and "b#2" with a=3 becomes "b#2"
     * and then "a#3", so a key is never duplicated.
     */
    private static void writeEntry(File file1, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (!file1.exists()) {
                file1.getParentFile().mkdirs();
                try {
                    file1.createNewFile();
                } catch (IOException e) {
                }
            }
            StringBuilder sb = new StringBuilder();
            try {
                BufferedReader bw1 = new BufferedReader(new FileReader(file1));
                String line = null;
                while ((line = bw1.readLine()) != null) {
                    if (!line.startsWith(key + SEPARATOR)) {
                        // The newline after each kept line makes the new entry start on its own
                        // line.
                        sb.append(line).append(("\n"));
                    }
                }
                bw1.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // false truncates the file, so the rebuilt text replaces it rather than being
                // appended.
                BufferedWriter bw = new BufferedWriter(new FileWriter(file1, false));
                bw.write(String.valueOf(sb));
                bw.write(key + SEPARATOR + value);
                bw.flush();
                bw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static long getSize(File fileOrDirectory) {
        return getSizeWithFilter(fileOrDirectory, null);
    }

    /**
     * Returns false for null, blank or missing paths; File.delete also returns false for a
     * directory that is not empty.
     */
    public static boolean deleteFile(String filePath) {
        if (filePath == null || "".equals(filePath.trim())) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists()) {
            return file.delete();
        }

        return false;
    }

    /**
     * Creates an empty file if it is missing, then scans every line, so the last matching line
     * wins; returns "" when no line matches.
     */
    private static String readEntry(File sourceFile, String key) {

        String value = "";
        if (!sourceFile.exists()) {
            boolean isCreated = sourceFile.getParentFile().mkdirs();
            if (!isCreated) {
                Logger.log("FileUtils#readFile", "mkdirs failed");
            }
            try {
                boolean isCreated1 = sourceFile.createNewFile();
                if (!isCreated1) {
                    Logger.log("FileUtils#readFile", "createNewFile failed");
                }
            } catch (IOException e) {
            }

        }
        try {
            try (BufferedReader bw1 = new BufferedReader(new FileReader(sourceFile));) {
                String line = null;
                while ((line = bw1.readLine()) != null) {
                    if (!TextUtils.isEmpty(line) && line.startsWith(key + SEPARATOR)) {
                        // Only the second field is kept: "k#a#b" yields "a", and "k#" splits to
                        // one field, so the value stays "".
                        String[] strs = line.split(SEPARATOR);
                        if (strs.length >= 2) {
                            value = strs[1];
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * A missing file returns "" at once, so no file is created on this path.
     */
    public static String getEntry(String file, String key) {
        File file1 = new File(StoragePaths.ROOT_DIR + file);
        if (!file1.exists()) {
            return "";
        } else {
            return readEntry(file1, key);
        }
    }

    /**
     * The filter applies only to this directory's direct children; deeper levels go through
     * getSize with no filter. A null or missing file counts as 0.
     */
    public static long getSizeWithFilter(File fileOrDirectory, FilenameFilter filter) {
        long size = 0;

        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return size;
        }

        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles(filter);

            if (files != null) {
                for (File file : files) {
                    size += LocalFileUtils.getSize(file);
                }
            }
        } else {
            size += fileOrDirectory.length();
        }

        return size;
    }


    /**
     * Picks the largest unit the size reaches and divides as float. For example, 1500 bytes is
     * 1.46484375 KB, rounded HALF_UP to scale 1 as "1.5", "KB"; sizes below 1024, including
     * negatives, stay in "B".
     */
    public static String[] splitSize(long size, int scale) {
        String[] contents = new String[2];
        BigDecimal bigDecimal = BigDecimal.valueOf((double) size);
        if (size < KILOBYTE) {
            contents[1] = "B";
        } else if (size < MEGABYTE) {
            bigDecimal = BigDecimal.valueOf(size / (float) KILOBYTE);
            contents[1] = "KB";
        } else if (size < GIGABYTE) {
            bigDecimal = BigDecimal.valueOf(size / (float) MEGABYTE);
            contents[1] = "MB";
        } else {
            bigDecimal = BigDecimal.valueOf(size / (float) GIGABYTE);
            contents[1] = "GB";
        }
        // Whole numbers drop the fraction, so 2048 gives "2" rather than "2.0".
        if (bigDecimal.doubleValue() % 1l == 0.0) {
            contents[0] = String.valueOf((long) bigDecimal.floatValue());
        } else {
            contents[0] = String.valueOf(bigDecimal.setScale(scale, RoundingMode.HALF_UP).floatValue());
        }
        return contents;
    }

    /**
     * 获取给定路径下所有匹配目标后缀的文件
     *
     * @param directoryPath 查找的文件夹路径
     * @param suffix        文件后缀
     * @return 匹配目标后缀的文件列表
     */
    public static List<File> listFilesBySuffix(File directoryPath, String suffix) {
        // Returns null when the path is not a directory, and an empty list when it has no entries.
        if (!FileUtils.isDir(directoryPath)) {
            return null;
        }

        List<File> targetFileList = new ArrayList<>();
        File[] files = directoryPath.listFiles();
        if (files == null || files.length == 0) {
            return targetFileList;
        }

        for (File file : files) {
            // Matching ignores case; a directory whose name matches is added and is also searched.
            if (file.getName().toUpperCase().endsWith(suffix.toUpperCase())) {
                targetFileList.add(file);
            }
            if (file.isDirectory()) {
                List<File> resultList = listFilesBySuffix(file, suffix);
                targetFileList.addAll(resultList);
            }
        }
        return targetFileList;
    }


}
