/*
 * Factory and row type that shows a value taken from the setting. A click copies that value to the
 * clipboard, labelled with the row title, and shows a short toast. The value is read again each
 * time the row is drawn, so whoever holds getUpdateListener can call update to redraw the row
 * after the value changes.
 */
package com.obraren.debugtools.model.subitem;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * 复制类条目：展示一个值，点击复制到剪贴板
 */
public class DebugModelItemCopyFac {

    public DebugModelItemCopy create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem<DebugModelItemCopy.ISettingCopy> {

        DebugModelItemCopy(ISettingCopy setting) {
            super(setting);
        }

        /** 值变化后调用 update() 刷新该行 */
        public UpdateListener getUpdateListener() {
            return this::refresh;
        }

        @Override
        public String title() {
            return setting.showTitle();
        }

        @Override
        public String value() {
            return setting.defaultValue();
        }

        @Override
        public void onClick(Activity activity) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(title(), value()));
            Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
        }

        public interface UpdateListener {
            void update();
        }

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        /**
         * Adapter for settings that implement showValue instead; its result serves as
         * defaultValue.
         */
        public abstract static class ICopySetting implements ISettingCopy {
            public abstract String showValue();

            @Override
            public String defaultValue() {
                return showValue();
            }
        }
    }
}
