/*
 * Factory and types for button rows. A DebugModelItemButton returns an empty value, so the page
 * draws only its title, and it forwards clicks to its MISettingButton. MISettingButton2 opens a
 * nested DebugPageActivity for its own DebugModel, which lets pages form a tree.
 */
package com.obraren.debugtools.model.subitem;

import android.app.Activity;
import android.content.Context;

import com.obraren.debugtools.DebugPageActivity;
import com.obraren.debugtools.model.DebugModel;

/**
 * 按钮类条目：点击执行操作，MISettingButton2 打开一个子页面
 */
public class DebugModelItemButtonFac {

    public DebugModelItemButton create(MISettingButton setting) {
        return new DebugModelItemButton(setting);
    }

    public static class DebugModelItemButton extends DebugModelItem<MISettingButton> {

        DebugModelItemButton(MISettingButton setting) {
            super(setting);
        }

        @Override
        public String title() {
            return setting.title;
        }

        @Override
        public String value() {
            return "";
        }

        @Override
        public void onClick(Activity activity) {
            // The Activity is passed on as a Context, so when MISettingButton2 opens its page, no
            // FLAG_ACTIVITY_NEW_TASK is added.
            setting.onClick(activity);
        }
    }

    public abstract static class MISettingButton {
        final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public abstract void onClick(Context context);
    }

    /** 点击后打开 debugModel 对应的子页面 */
    public static class MISettingButton2 extends MISettingButton {
        private final DebugModel debugModel;

        public MISettingButton2(String title, DebugModel debugModel) {
            super(title);
            this.debugModel = debugModel;
        }

        @Override
        public void onClick(Context context) {
            DebugPageActivity.open(context, debugModel);
        }
    }
}
