/*
 * Turns a hex string into bytes, then into a String using the platform default charset; lowercase
 * digits work because the input is upper-cased first.
 */
package unnamed;

public class HexDecoder {
    static {
        String tag = "ALIVE2." + HexDecoder.class.getSimpleName();
    }

    public static String decodeHex(String hexString) {

        if (hexString.equals("")) {
            return null;
        } else {

            hexString = hexString.toUpperCase();
            int l = hexString.length() / 2;
            byte[] bytes = null;

            char[] hexChars = hexString.toCharArray();
            bytes = new byte[l];
            for (int i = 0; i < l; i++) {
                int pos = i * 2;
                // Each pair is read high nibble first, e.g. "4A" gives 0x4A; with an odd length
                // the last character is dropped, since l is length / 2.
                bytes[i] = (byte) (("0123456789ABCDEF".indexOf(hexChars[pos + 1])) | ("0123456789ABCDEF".indexOf(hexChars[pos]) << 4));
            }

            return bytes != null ? new String(bytes) : null;

        }


    }
}
