/*
 * Factory and row type for choosing one option from a list. The row shows the setting's title and
 * a current label. A click opens an AlertDialog listing the options from defaultValue, and picking
 * one calls onChangeValue, replaces the label with that option's title and redraws the row.
 */
package com.obraren.debugtools.model.subitem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * 选择类条目：点击后列出可选项，选中后回调 onChangeValue
 */
public class DebugModelItemChangeFac<T> {

    public DebugModelItemChange<T> create(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public DebugModelItemChange<T> createChangeItem(DebugModelItemChange.ISettingChange<T> setting) {
        return create(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem<DebugModelItemChange.ISettingChange<T>> {

        private String current;

        DebugModelItemChange(ISettingChange<T> setting) {
            super(setting);
            // The label starts from defaultChange and afterwards follows only choices made through
            // this row; changes made elsewhere do not show up.
            current = setting.defaultChange();
        }

        @Override
        public String title() {
            return setting.showTitle();
        }

        @Override
        public String value() {
            return current;
        }

        @Override
        public void onClick(Activity activity) {
            // The options are read again on each click, so a changed list takes effect the next
            // time the dialog opens.
            final List<ExpandItem<T>> options = setting.defaultValue();
            String[] titles = new String[options.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = String.valueOf(options.get(i).showTitle());
            }
            new AlertDialog.Builder(activity)
                    .setTitle(setting.changePageTitle())
                    .setItems(titles, (dialog, which) -> {
                        // which is the tapped position in titles, and titles was filled in the
                        // same order as options, so the two line up index for index.
                        ExpandItem<T> item = options.get(which);
                        setting.onChangeValue(activity, item);
                        current = item.showTitle();
                        refresh();
                    })
                    .show();
        }

        public interface ISettingChange<T> {
            String showTitle();

            String changePageTitle();

            /** 可选项 */
            List<ExpandItem<T>> defaultValue();

            /** 当前值的说明 */
            String defaultChange();

            void onChangeValue(Context context, ExpandItem<T> value);
        }
    }
}
