/*
 * A fixed-width group of bits that writes itself into a BitArray when filled.
 */
package unnamed;

import com.google.zxing.common.BitArray;

/**
 * <p>A token holding a fixed number of bits.</p>
 */
final class BitPattern extends BitNode {

  private final short bits;
  private final short length;

  BitPattern(BitNode parentNode, int bits, int length) {
    super(parentNode);
    this.bits = (short) bits;
    this.length = (short) length;
  }

  @Override
  public String toString() {
    // The mask keeps only the low bits. Setting bit number length then keeps leading zeros when
    // the number is printed, and substring(1) drops that bit. Example: bits 5, length 4 gives
    // 10101, shown as <0101>.
    int visualBits = bits & ((1 << length) - 1);
    visualBits = (1 << length) | visualBits | (1 << this.length);
    String patternStr = Integer.toBinaryString(visualBits).substring(1);
    return "<" + patternStr + ">";
  }

  @Override
  void fill(BitArray image, byte[] data) {
    // Appends the low length bits of the value.
    image.appendBits(bits, length);
  }
}
