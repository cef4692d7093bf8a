package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class MaxiCodeReader {

    private static final int MODE_ZERO = 0;
    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;

    private final ReedSolomonDecoder decoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

    private void correctErrors(byte[] bytes, int start, int dataCodewords, int ecCodewords, int mode)
            throws ChecksumException {
        int codewords = dataCodewords + ecCodewords;

        // in EEC mode (mode 0) we have 1 interleaved block
        // in the other modes we have 2 interleaved blocks, so the message needs
        // to be handled as such
        int divisor = mode == MODE_ZERO ? 1 : 2;

        // in EEC (mode 0), we have all 8 bits of each codeword,
        // so don't divide by 2
        int[] codewordBytes = new int[codewords / divisor];

        for (int i = 0; i < codewords; i++) {
            // for EEC mode (only one block) we always have all the bits, so don't
            // do the i%2 magic, but for the other modes, we need every other byte
            if (mode == MODE_ZERO || i % 2 == (mode - 1)) {
                codewordBytes[i / divisor] = bytes[i + start] & 0xFF;
            }
        }
        try {
            decoder.decode(codewordBytes, ecCodewords / divisor);
        } catch (ReedSolomonException ignored) {
            throw ChecksumException.getChecksumInstance();
        }
        // now copy the corrections back into the original array
        for (int i = 0; i < dataCodewords; i++) {
            // again, for EEC mode only copy the bytes back that are valid for the bottom 8 bits
            // for the other mode, we need every other byte as before
            if (mode == MODE_ZERO || i % 2 == (mode - 1)) {
                bytes[i + start] = (byte) codewordBytes[i / divisor];
            }
        }
    }

    public DecoderResult decode(BitMatrix bits) throws ChecksumException, FormatException {
        return decodeWithHints(bits, null);
    }


    public DecoderResult decodeWithHints(BitMatrix bits, Map<DecodeHintType,?> hints)
            throws FormatException, ChecksumException {

        byte[] codewords = new MatrixBitExtractor(bits).extractBytes();
        correctErrors(codewords, 0, 10, 10, MODE_ZERO);
        int mode = codewords[0] & 0x0F;
        byte[] datawords;
        switch (mode) {
            case 2:
            case 3:
            case 4:
                correctErrors(codewords, 20, 84, 40, 1);
                correctErrors(codewords, 20, 84, 40, 2);
                datawords = new byte[94];
                break;
            case 5:
                correctErrors(codewords, 20, 68, 56, 1);
                correctErrors(codewords, 20, 68, 56, 2);
                datawords = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }

        System.arraycopy(codewords, 0, datawords, 0, 10);
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);

        return MaxiCodeResultFactory.createResult(datawords, mode);
    }

}
