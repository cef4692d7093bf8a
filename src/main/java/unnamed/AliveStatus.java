/*
 * Holds a log tag built from the class's simple name and a public INITIAL_STATE constant of 0.
 */
package unnamed;

public class AliveStatus {

    private static final String TAG = "ALIVE2." + AliveStatus.class.getSimpleName();

    public static final int INITIAL_STATE = 0;
}
