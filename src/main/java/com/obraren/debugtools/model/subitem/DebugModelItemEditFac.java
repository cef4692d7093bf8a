/*
 * Factory and row type for editing a text value. The row shows the title and the last accepted
 * text, and a click opens an AlertDialog with an EditText prefilled with that text. On confirm the
 * input goes to onChangeValue, and the row keeps and shows the new text only when that returns
 * true; cancelling or a false return leaves it as it was.
 */
package com.obraren.debugtools.model.subitem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 输入类条目：点击后弹出输入框，确认后回调 onChangeValue
 */
public class DebugModelItemEditFac {

    public static DebugModelItemEdit create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * createJumpItem and createEditItem build the same row as create; create and createJumpItem
     * are static, createEditItem needs an instance.
     */
    public static DebugModelItemEdit createJumpItem(DebugModelItemEdit.ISettingEdit setting) {
        return create(setting);
    }

    public DebugModelItemEdit createEditItem(DebugModelItemEdit.ISettingEdit setting) {
        return create(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {

        private String current;

        DebugModelItemEdit(ISettingEdit setting) {
            super(setting);
            // The text starts from defaultValue, which is read only here and not again afterwards.
            current = setting.defaultValue();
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
            final EditText editText = new EditText(activity);
            editText.setText(current);
            // An empty or null button text falls back to the platform OK string.
            String button = setting.rightButtonShow();
            new AlertDialog.Builder(activity)
                    .setTitle(setting.editDialogTitleShow())
                    .setView(editText)
                    .setPositiveButton(TextUtils.isEmpty(button) ? activity.getString(android.R.string.ok) : button,
                            (dialog, which) -> {
                                String value = editText.getText().toString();
                                if (setting.onChangeValue(activity, value)) {
                                    // current changes only when the value is accepted, so after a
                                    // rejection the dialog reopens with the previous text.
                                    current = value;
                                    refresh();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }

        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            String rightButtonShow();

            String editDialogTitleShow();

            /**
             * @return true 表示接受该值
             */
            boolean onChangeValue(Context context, String value);
        }

        /**
         * 由构造参数给出默认值与各处文案的输入设置
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {

            /**
             * All four values are fixed in the constructor, so a subclass only has to implement
             * onChangeValue. A null value is stored as given, and a null button text later falls
             * back to OK.
             */
            private final String defaultValue;
            private final String title;
            private final String dialogTitle;
            private final String buttonText;

            public JumpTestISettingEdit(String defaultValue, String title, String dialogTitle, String buttonText) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.buttonText = buttonText;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }
        }
    }
}
