/*
 * Groups integer status codes into three nested interfaces, whose fields are implicitly public
 * static final.
 */
package unnamed;

public class DownloadStatusConstants {

    public interface RetryStatus {
        int ZERO = 0;
        int THREE = 3;
        int THIRTY_ONE = 31;
    }


    public interface TaskStatus {
        int ONE = 1;
        int TWO = 2;
        int FOUR = 4;
    }

    public interface SingleStatus {
        int ONE = 1;
    }

}
