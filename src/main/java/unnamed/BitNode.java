/*
 * Abstract node in a chain of parent links. A shared root has no parent and offsets 0,0. child()
 * and leaf() create BitChild and BitPattern nodes that point back to the node they were made from.
 */
package unnamed;

/**
 * A subclass must implement this abstract method.
 */
abstract class BitNode {

  static final BitNode EMPTY_NODE = new BitPattern(null, 0, 0);

  private final BitNode parent;

  BitNode(BitNode parent) {
    this.parent = parent;
  }

  final BitNode getParent() {
    return parent;
  }

  final BitNode child(int dX, int dY) {
    return new BitChild(this, dX, dY);
  }

  final BitNode leaf(int dX, int dY) {
    return new BitPattern(this, dX, dY);
  }

  abstract void fill(com.google.zxing.common.ua10 matrix, byte[] byteArray);

}
