/*
 * Groups integer error-code constants in a nested interface; one code, 10005, is defined.
 */
package unnamed;

public interface AdConstants {
    interface AdErrorCodes{
        int ERROR_CODE_SHOW_FAIL = 10005;
    }
}
