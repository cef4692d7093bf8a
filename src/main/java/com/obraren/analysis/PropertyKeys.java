/*
 * Property key strings placed in analytics event payloads; SensorsEventTracker uses POP_TITLE and
 * POP_BUTTON_ELEMENT as the keys of its pop show and pop click events.
 */
package com.obraren.analysis;

public interface PropertyKeys {

    String ACTIVITY_STATE = "activity_state";
    String IS_SET_WALLPAPER = "is_set_wallpaper";
    String POP_BUTTON_ELEMENT = "pop_button_element";
    String SET_WALLPAPER_RESULT = "set_wallpaper_result";
    String SENSORS_INSERT_TIME = "sersors_insert_time";
    String POP_TITLE = "pop_title";

    interface IconProperty {
        String ICON_TITLE = "Icon_title";
        String ICON_BUTTON_ELEMENT = "Icon_button_element";
        String ENTER_ACTIVITY_STYLE = "EnterActivityStyle";
    }

    interface ButtonProperty {
        String BUTTON_NAME = "Button_Name";
        String BUTTON_TITLE = "Button_title";
    }

    interface PushProperty {
        String PUSH_TITLE = "push_title";
    }

    /**
     * Keys for ad event properties, kept apart from the pop, icon, button and push keys.
     */
    interface AdProperty {
        String AD_TYPE = "ad_type";
        String SHOW_BY = "show_by";
        String SHOW_STATE = "show_state";
    }
}
