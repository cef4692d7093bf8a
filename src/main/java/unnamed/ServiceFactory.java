package unnamed;

import com.obraren.app.StringCipher;

public class ServiceFactory {

    public static TaskHandler create(String format) {
        // The comparison result is unused: every format gets the default handler
        if (format.hashCode() == 523476144) {
            format.equals(StringCipher.encrypNull(""));
        }

        return new DefaultTaskHandler();
    }
}
