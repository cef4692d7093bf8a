/*
 * Builds switch-style debug items. The factory wraps an ISettingSwitch in a DebugModelItemSwitch,
 * which takes its starting state from defaultValue and shows it as ON or OFF. On each allowed
 * click it flips the state, reports the new value through onChangeValue, then refreshes.
 */
package com.obraren.debugtools.model.subitem;

import android.app.Activity;
import android.content.Context;

/**
 * 开关类条目：点击切换开关，回调 onChangeValue
 */
public class DebugModelItemSwitchFac {

    public DebugModelItemSwitch create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {

        /**
         * Local on/off state, seeded once from defaultValue; only onClick changes it afterwards,
         * and the setting is never read again.
         */
        private boolean checked;

        DebugModelItemSwitch(ISettingSwitch setting) {
            super(setting);
            checked = setting.defaultValue();
        }

        @Override
        public String title() {
            return setting.showTitle();
        }

        @Override
        public String value() {
            return checked ? "ON" : "OFF";
        }

        @Override
        public void onClick(Activity activity) {
            // When canClick is false the click does nothing and the state stays as it was.
            if (!setting.canClick()) {
                return;
            }
            // Flip before notifying so the callback gets the new value, e.g. a switch showing OFF
            // passes true.
            checked = !checked;
            setting.onChangeValue(activity, checked);
            refresh();
        }

        public interface ISettingSwitch {
            String showTitle();

            boolean canClick();

            boolean defaultValue();

            void onChangeValue(Context context, boolean value);
        }
    }
}
