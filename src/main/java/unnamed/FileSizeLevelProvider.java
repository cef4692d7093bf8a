/*
 * Assigns a download a level from 1 to 5 from its file size alone; type, url and path are ignored.
 */
package unnamed;

/**
 * 根据文件大小判断等级.
 */
public class FileSizeLevelProvider implements DownloadUtils.DownloadRequestHandler {

    /** 1M */
    private static final long ONE_MB = 1024 * 1024;
    /** 5M */
    private static final long FIVE_MB = 5 * ONE_MB;
    /** 50M */
    private static final long FIFTY_MB = 50 * ONE_MB;
    /** 100M */
    private static final long HUNDRED_MB = 100 * ONE_MB;

    @Override
    public int handle(int type, String url, String path, long fileSize) {
        // Each bound is exclusive: exactly 1048576 bytes is level 2, a 100 MiB file is level 5,
        // and zero or negative sizes are level 1.
        if (fileSize < ONE_MB) {
            return 1;
        } else if (fileSize < FIVE_MB) {
            return 2;
        } else if (fileSize < FIFTY_MB) {
            return 3;
        } else if (fileSize < HUNDRED_MB) {
            return 4;
        } else {
            return 5;
        }
    }

}
