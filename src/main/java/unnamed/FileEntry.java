/*
 * Holds a file's path, name and type as public mutable strings, with setters and a clone.
 */
package unnamed;

import androidx.annotation.NonNull;

public class FileEntry implements Cloneable {
    public String path;
    public String name;
    public String type;

    @Override
    public @NonNull
    Object clone() throws CloneNotSupportedException {
        // Field-by-field copy; the strings are shared, but reassigning a field on the copy leaves
        // the original unchanged.
        return super.clone();
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
