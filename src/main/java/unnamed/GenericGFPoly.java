/*
 * Represents a polynomial whose coefficients are elements of a GaloisField, stored highest degree
 * first, and provides evaluation and arithmetic on it. The constructor strips leading zeros, so
 * the first entry is nonzero unless the polynomial is zero; this lets getDegree, isZero and
 * getCoefficient read the array directly. Every new arithmetic result is built through the
 * constructor using the field's add, multiply and subtract. Operations on two polynomials require
 * both to share the same field.
 */
package unnamed;

final class GenericGFPoly {
    private final GaloisField field;
    /**
     * Highest-degree coefficient first: {3, 1} is 3x + 1, so getCoefficient(0) reads the last
     * entry.
     */
    private final int[] coefficients;

    GenericGFPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        } else {
            this.field = field;
            int coefficientsLength = coefficients.length;
            // Leading zeros are dropped: {0, 0, 3, 1} becomes {3, 1}, degree 1. An all-zero array
            // collapses to {0}, the single zero form.
            if (coefficientsLength > 1 && coefficients[0] == 0) {
                int firstNonZero;
                for(firstNonZero = 1; firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0; ++firstNonZero) {
                }

                if (firstNonZero == coefficientsLength) {
                    this.coefficients = new int[]{0};
                } else {
                    this.coefficients = new int[coefficientsLength - firstNonZero];
                    System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
                }
            } else {
                // With no leading zero to strip, the caller's array is kept as is and must not be
                // changed afterwards.
                this.coefficients = coefficients;
            }

        }
    }

    /**
     * Returns the internal array itself, so callers must treat it as read-only.
     */
    int[] getCoefficients() {
        return this.coefficients;
    }

    int getDegree() {
        return this.coefficients.length - 1;
    }

    boolean isZero() {
        // Valid only because the constructor keeps a nonzero leading entry for every nonzero
        // polynomial.
        return this.coefficients[0] == 0;
    }

    int getCoefficient(int degree) {
        return this.coefficients[this.coefficients.length - 1 - degree];
    }

    int evaluateAt(int a) {
        // At zero only the constant term survives.
        if (a == 0) {
            return this.getCoefficient(0);
        } else {
            int size;
            int i;
            // At one every power is 1, so the result is the field sum of all coefficients.
            if (a == 1) {
                int result = 0;
                int[] coefficientsArray = this.coefficients;
                size = coefficientsArray.length;

                for(i = 0; i < size; ++i) {
                    int coefficient = coefficientsArray[i];
                    result = this.field.add(result, coefficient);
                }

                return result;
            } else {
                // Horner's rule from the highest coefficient: for {3, 1} the result is
                // add(multiply(a, 3), 1), that is 3·a + 1.
                int result = this.coefficients[0];
                size = this.coefficients.length;

                for(i = 1; i < size; ++i) {
                    result = this.field.add(this.field.multiply(a, result), this.coefficients[i]);
                }

                return result;
            }
        }
    }

    GenericGFPoly addOrSubtract(GenericGFPoly other) {
        // Operands over different fields are rejected. A zero operand returns the other polynomial
        // instance unchanged.
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (this.isZero()) {
            return other;
        } else if (other.isZero()) {
            return this;
        } else {
            int[] smallerCoefficients = this.coefficients;
            int[] largerCoefficients = other.coefficients;
            int[] sumDiff;
            // The swap ensures the shorter array is the one aligned against the low-degree end.
            if (smallerCoefficients.length > largerCoefficients.length) {
                sumDiff = smallerCoefficients;
                smallerCoefficients = largerCoefficients;
                largerCoefficients = sumDiff;
            }

            sumDiff = new int[largerCoefficients.length];
            int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            // High-degree terms present only in the longer polynomial are copied, and the rest are
            // paired by degree. With lengths 3 and 2, lengthDiff is 1 and sumDiff[2] =
            // add(smaller[1], larger[2]).
            System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

            for(int i = lengthDiff; i < largerCoefficients.length; ++i) {
                sumDiff[i] = this.field.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
            }

            // Going through the constructor strips any leading zeros the sum produced.
            return new GenericGFPoly(this.field, sumDiff);
        }
    }

    GenericGFPoly multiply(GenericGFPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (!this.isZero() && !other.isZero()) {
            int[] aCoefficients = this.coefficients;
            int aLength = aCoefficients.length;
            int[] bCoefficients = other.coefficients;
            int bLength = bCoefficients.length;
            // Degrees add, so lengths 2 and 3 give a product of length 4. Entries start at Java's
            // default 0, and each term a[i]·b[j] accumulates into index i + j.
            int[] product = new int[aLength + bLength - 1];

            for(int i = 0; i < aLength; ++i) {
                int aCoeff = aCoefficients[i];

                for(int j = 0; j < bLength; ++j) {
                    product[i + j] = this.field.add(product[i + j], this.field.multiply(aCoeff, bCoefficients[j]));
                }
            }

            return new GenericGFPoly(this.field, product);
        } else {
            // If either operand is zero, the result is the field's zero polynomial.
            return this.field.getZero();
        }
    }

    GenericGFPoly negate() {
        int size = this.coefficients.length;
        int[] negativeCoefficients = new int[size];

        for(int i = 0; i < size; ++i) {
            // Each coefficient is replaced by 0 minus it in the field.
            negativeCoefficients[i] = this.field.subtract(0, this.coefficients[i]);
        }

        return new GenericGFPoly(this.field, negativeCoefficients);
    }

    GenericGFPoly multiplyByScalar(int scalar) {
        // A zero scalar yields the field's zero polynomial, and one returns this same instance
        // rather than a copy.
        if (scalar == 0) {
            return this.field.getZero();
        } else if (scalar == 1) {
            return this;
        } else {
            int aSize = this.coefficients.length;
            int[] product = new int[aSize];

            for(int i = 0; i < aSize; ++i) {
                product[i] = this.field.multiply(this.coefficients[i], scalar);
            }

            return new GenericGFPoly(this.field, product);
        }
    }

    GenericGFPoly subtract(GenericGFPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (other.isZero()) {
            return this;
        } else {
            return this.addOrSubtract(other.negate());
        }
    }

    /**
     * Multiplies this polynomial by coefficient·x^degree: each entry is scaled in the field and
     * degree zeros are appended at the low end. For example, {3, 1} with degree 2 and coefficient
     * c gives {3·c, 1·c, 0, 0}.
     */
    GenericGFPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient short-circuits to the field's zero polynomial; a negative degree has
        // already been rejected.
        if (coefficient == 0) {
            return field.getZero();
        }
        int coefficientsLength = coefficients.length;
        int[] product = new int[coefficientsLength + degree];
        for (int index = 0; index < coefficientsLength; index++) {
            product[index] = this.field.multiply(this.coefficients[index], coefficient);
        }

        return new GenericGFPoly(field, product);
    }

    @Override
    public String toString() {
        // Prints terms from the highest degree down, skipping zero coefficients and omitting a
        // coefficient of 1 except on the constant. {3, 1, 1} prints 3x^2 + x + 1, and the zero
        // polynomial prints an empty string.
        StringBuilder result = new StringBuilder(8 * getDegree());
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                if (degree == 0 || coefficient != 1) {
                    result.append(coefficient);
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
