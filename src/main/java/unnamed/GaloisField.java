package unnamed;

/**
 * <p>This class contains utility methods for performing mathematical operations over
 * a Galois Field GF(size) with a prime size, using modular arithmetic.</p>
 *
 */
public final class GaloisField {

  public static final GaloisField PRIME_FIELD = new GaloisField(929, 3);

  private final int[] expTable;
  private final int[] logTable;
  private final GenericGFPoly zero;
  private final GenericGFPoly one;
  private final int size;

  private GaloisField(int size, int generatorBase) {
    this.size = size;

    expTable = new int[size];
    logTable = new int[size];
    {
      int power = 1;
      for (int i = 0; i < size; i++) {
        expTable[i] = power;
        power *= generatorBase;
        power %= size;
      }
    }
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }

    zero = new GenericGFPoly(this, new int[]{0});
    one = new GenericGFPoly(this, new int[]{1});
  }

  GenericGFPoly getOne() {
    return one;
  }

  GenericGFPoly buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GenericGFPoly(this, coefficients);
  }

  /**
   * @return the generator to the power of a in GF(size)
   */
  int exp(int a) {
    return expTable[a];
  }

  /**
   * @return log of a to the generator base in GF(size)
   */
  int log(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  /**
   * @return multiplicative inverse of a
   */
  int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    return expTable[size - logTable[a] - 1];
  }

  /**
   * @return product of a and b in GF(size)
   */
  int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  /**
   *
   * @return sum of a and b
   */
  int add(int a, int b) {
    return (a + b) % size;
  }
  int subtract(int a, int b) {
    return (a + size - b) % size;

  }

  GenericGFPoly getZero() {
    return zero;
  }

  int getSize() {
    return size;
  }

}
