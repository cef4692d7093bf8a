/*
 * Event name strings passed to analytics tracking calls, with icon events and push events grouped
 * in nested interfaces.
 */
package com.obraren.analysis;

public interface EventName {
    String POP_CLICK = "PopClick";
    String POP_SHOW = "PopShow";
    String BUTTON_SHOW = "ButtonShow";
    String BUTTON_CLICK = "ButtonClick";

    String NEW_USER_FLOW = "NewUserFlow";

    String FREE_VIDEO_PUSH_FLOW = "FreeVideoPushFlow";

    String OUT_FREE_VIDEO_FLOW = "OutFreeVideoFlow";

    String INAPP_ADSHOW = "inapp_adshow";

    interface IconEvent {
        String ICON_SHOW = "IconShow";
        String ICON_CLICK = "IconClick";
        String ENTER_ACTIVITY = "EnterActivity";
    }

    interface PushEvent {
        String PUSH_SHOW = "PushShow";
        String PUSH_CLICK = "PushClick";
        /**
         * Holds the same string as the outer FREE_VIDEO_PUSH_FLOW, so either constant reports the
         * same event name.
         */
        String FREE_VIDEO_PUSH_FLOW_EVENT = "FreeVideoPushFlow";
    }
}
