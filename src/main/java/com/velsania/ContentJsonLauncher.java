/*
 * Handles JSON action strings of type "content" by opening ContentActivity with the title, content
 * id, back flag and session id taken from the "param" object. It returns false for other types or
 * unparsable input, so another handler can take them.
 */
package com.velsania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.obraren.content.ContentActivity;
import com.obraren.content.ContentLog;
import com.obraren.content.model.LaunchContent;

import org.json.JSONObject;

import unnamed.ActionHandler;

public final class ContentJsonLauncher extends ActionHandler {

    @Override
    public boolean handle(Context context, String json) {
        // Stays false when the JSON is malformed, because JSONException is caught below before
        // this flag is set.
        boolean handled = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // For example {"type":"video"} returns false at once, while any string with type
            // "content" gets past this check.
            if (!"content".equals(jsonObject.optString("type"))) {
                return false;
            }

            // The nested "param" is read as a string and then bound to LaunchContent with
            // fastjson, not with org.json.
            LaunchContent launchContent = JSON.parseObject(jsonObject.optString("param"), LaunchContent.class);
            // Once the action is recognised it counts as handled, even if launching fails below
            handled = true;
            if (launchContent == null) {
                return true;
            }

            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra("intent_extra_title", launchContent.title);
            intent.putExtra("intent_extra_content_id", launchContent.contentId);
            intent.putExtra("intent_extra_back", launchContent.backToApp);
            intent.putExtra("intent_extra_session_id", launchContent.sessionId);
            // Starting an activity from a non-Activity context, such as a service or the
            // application, needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } catch (Exception e) {
            ContentLog.developE(e);
        }

        return handled;
    }
}
