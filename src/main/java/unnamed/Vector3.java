package unnamed;

/**
 * Vector3 Objects Used for vector math
 */
public class Vector3 {
    /**
     * Fields for x, y, and z coordinates
     */
    public double x, y, z;

    /**
     * Sets the x, y, and z coordinates
     * @param x as double
     * @param y as double
     * @param z as double
     */
    public void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Sets all coordinates to 0
     */
    public void setZero() {
        x = y = z = 0;
    }

    /**
     * Gets magnitude of the vector
     * @return a double
     */
    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * Converts vector to a string
     * @return the vector as a string
     */
    @Override
    public String toString() {
        return "{ " + Double.toString(x) + ", " + Double.toString(y) + ", " + Double.toString(z) + " }";
    }

    /**
     * Calculates the dot product for two vectors
     * @param a one vector
     * @param b another vector
     * @return the dot product for the two vectors
     */
    public static double dot(Vector3 a, Vector3 b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    /**
     * Copies coordinates of another vector
     * @param v
     */
    public void copyFrom(Vector3 v) {
        x = v.x;
        y = v.y;
        z = v.z;
    }

    /**
     * Sets one component of the vector
     * @param component 0 for x, 1 for y, any other for z
     * @param value
     */
    public void setComponent(int component, double value) {
        if (component == 0) x = value;
        else if (component == 1) y = value;
        else z = value;
    }

    /**
     * Calculates the cross product
     * @param a one vector
     * @param b another vector
     * @param result
     */
    static public void cross(Vector3 a, Vector3 b, Vector3 result) {
        result.set(a.y * b.z - a.z * b.y,
                a.z * b.x - a.x * b.z,
                a.x * b.y - a.y * b.x);
    }

    /**
     * scales vector by ratio
     * @param ratio as a double
     */
    public void scale(double ratio) {
        x *= ratio;
        y *= ratio;
        z *= ratio;
    }

    /**
     * Sets result to a unit vector perpendicular to the given vector
     * @param vector
     * @param result
     */
    static public void makePerpendicular(Vector3 vector, Vector3 result) {
        int min = maxAbsIndex(vector) - 1;
        if (min < 0)
            min = 2;

        result.setZero();
        result.setComponent(min, 1.0);
        cross(vector, result, result);
        result.normalize();
    }

    /**
     * subtracts values of two vectors
     * @param a one vectors
     * @param b another vector
     * @param result an object with two vectors subtracted
     */
    static public void subtract(Vector3 a, Vector3 b, Vector3 result) {
        result.set(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    /**
     * Scales the vector to length 1 unless its length is 0
     */
    public void normalize() {
        double value = length();
        if (value != 0.0) {
            scale(1.0 / value);
        }
    }

    /**
     * Gets max absolute index
     * @param vector
     * @return an int with the max absolute index
     */
    static public int maxAbsIndex(Vector3 vector) {
        double nx = Math.abs(vector.x);
        double ny = Math.abs(vector.y);
        double nz = Math.abs(vector.z);
        return (nx > ny) ? ((nx > nz) ? 0 : 2) : ((ny > nz) ? 1 : 2);
    }

    /**
     * Adds two vectors and sets the results to an object
     * @param a one vector
     * @param b another vector
     * @param result an object with two vectors added
     */
    static public void add(Vector3 a, Vector3 b, Vector3 result) {
        result.set(a.x + b.x, a.y + b.y, a.z + b.z);
    }
}
