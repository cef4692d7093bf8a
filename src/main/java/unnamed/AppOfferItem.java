/*
 * Holds one app offer's title, icon URL, description and type, with the type starting from a
 * default decoded when the object is built. toJson serializes only description and type, under two
 * decoded keys. A JSONException there is logged and the partly filled object is still returned, so
 * callers never receive null.
 */
package unnamed;

import com.obraren.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.web.appOffer.constant.AppOfferType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOfferItem {

    private String title;
    private String iconUrl;
    private String description;
    private String type = StringDecoder.decode("");


    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Title and iconUrl are not written to the JSON. A missing description is stored as whatever
     * JSONObject.put does with null, so the key may be absent.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), description);
            json.put(StringDecoder.decode(""), type);
        } catch (JSONException e) {
            LogUtils.loge(StringDecoder.decode(""), e);
        }
        return json;
    }

    public void setType(@AppOfferType String type) {
        this.type = type;
    }
}
