/*
 * Resolves a numeric channel string for the app and caches it in the static channel field. It
 * first asks ChannelUtils. If that returns nothing, it scans the installed APK's zip entries once
 * for a name that starts with a StringCipher-derived prefix. It splits that name and keeps the
 * second piece only if it parses as an int.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.tool.utils.ChannelUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    public static String channel;

    private static String channelEntry;

    private static final String EMPTY_CIPHER = StringCipher.encrypt("");

    private synchronized static void readApkEntry(Context context) {
        ZipFile zipFile = null;
        String sourceDir = context.getApplicationInfo().sourceDir;
        String entryStart = StringCipher.encrypt("");
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String entryName = zipEntry.getName();
                if (entryName.startsWith(entryStart)) {
                    // This is overwritten on every match, so the last matching entry in zip order
                    // wins.
                    channelEntry = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Storing an empty string instead of null marks the scan as done, so getChannel never
            // rescans, and it keeps the later split call from hitting null.
            if (channelEntry == null) {
                channelEntry = "";
            }
        }
    }


    public static String getChannel(Context context) {
        if(!TextUtils.isEmpty(channel)){
            return channel;
        }

        channel = ChannelUtils.getChannel(context);

        if(TextUtils.isEmpty(channel)){

            if(channelEntry == null) {
                readApkEntry(context);
            }

            // String.split treats its argument as a regular expression.
            String[] split = channelEntry.split(StringCipher.encrypt(""));

            channel = "";
            if (split.length >= 2) {
                channel = split[1];
            }

            // Non-numeric pieces are dropped. An empty channel also fails to parse, so the next
            // call asks ChannelUtils again but skips the APK scan.
            try {
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }

        return channel;

    }

}
