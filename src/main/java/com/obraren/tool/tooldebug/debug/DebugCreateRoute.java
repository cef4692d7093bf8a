/*
 * Builds an in-app debug menu: a top-level page holding two sub-pages, each reached through a
 * button and each assembling one text value from several input items. Each sub-page keeps its
 * value in an instance field that the anonymous item callbacks rewrite. After every change, a
 * callback pulls the copy item's update listener so that item re-reads the field through its
 * defaultValue. The second page also keeps a history of saved values as a JSON string array, read
 * to fill its choice list and written by its save button. getDebugModel is the entry point: it
 * builds both sub-pages and wraps them in the top-level page.
 */
package com.obraren.tool.tooldebug.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obraren.app.StringCipher;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac.MISettingButton;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac.MISettingButton2;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac.DebugModelItemChange;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac.DebugModelItemSwitch;
import com.obraren.debugtools.model.subitem.ExpandItem;
import com.obraren.sceneadsdk.debug.h;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ToastUtils3;

/**
 * All page state lives in instance fields rather than locals, so every anonymous callback created
 * by one instance reads and writes the same values, and those values persist across repeated
 * getDebugModel calls on that instance.
 */
public class DebugCreateRoute implements Serializable{

    /**
     * Prefix from which the first two items of the first page rebuild commercializeValue; the
     * shown code only reads it after initialisation.
     */
    private String commercializeValue_base = StringCipher.encrypt("");
    /**
     * Current composed value of the first page, shown by its copy item and rewritten or extended
     * by the three callbacks below.
     */
    private String commercializeValue= StringCipher.encrypt("");
    /**
     * Builds the first sub-page: a copy item showing commercializeValue, three items that change
     * it, a button, and the shared jump item, then returns a button that opens the page.
     */
    private DebugModelItem commercializeConfig(final Activity activity){
        final DebugModel debugModel = DebugModel.newDebugModel(activity, StringCipher.encrypt(""));
        // defaultValue returns the live field rather than a snapshot, so whenever the copy item
        // asks, it gets the latest composed value; the other items trigger that through its update
        // listener.
        final DebugModelItemCopyFac.DebugModelItemCopy debugModelItemCopy = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return StringCipher.encrypt("");
                    }

                    @Override
                    public String defaultValue() {
                        return commercializeValue;
                    }
                });
        // This local shadows the field of the same name, which is why the callbacks reach the
        // fields through DebugCreateRoute.this.
        DebugModelItem commercializeValue_base = new DebugModelItemEditFac().createEditItem(new DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringCipher.encrypt("");
            }

            @Override
            public String rightButtonShow() {
                return StringCipher.encrypt("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringCipher.encrypt("");
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Rebuilding from the prefix replaces the whole tail, including any JSON segments
                // appended by the third item; with prefix P and typed text abc the value becomes
                // Pabc.
                DebugCreateRoute.this.commercializeValue = DebugCreateRoute.this.commercializeValue_base + newValue;
                // The listener can be null, for example before the copy item is bound, so update
                // is called only when one is present.
                DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
                return true;
            }

            @Override
            public String defaultValue() {
                return "";
            }
        });
        // Offers four fixed choices; picking one has the same effect as typing its data into the
        // item above, base plus that data.
        DebugModelItem commercializeValue = new DebugModelItemChangeFac().create(new DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String showTitle() {
                return StringCipher.encrypt("");
            }

            @Override
            public String changePageTitle() {
                return StringCipher.encrypt("");
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                // The list is rebuilt on every call, so each call yields four fresh entries.
                List<ExpandItem<String>> list = new ArrayList<>();
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringCipher.encrypt("");
                    }

                    @Override
                    public String data() {
                        return StringCipher.encrypt("");
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringCipher.encrypt("");
                    }

                    @Override
                    public String data() {
                        return StringCipher.encrypt("");
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringCipher.encrypt("");
                    }

                    @Override
                    public String data() {
                        return StringCipher.encrypt("");
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringCipher.encrypt("");
                    }

                    @Override
                    public String data() {
                        return StringCipher.encrypt("");
                    }
                });
                return list;
            }

            @Override
            public String defaultChange() {
                return "";
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> newValueName) {
                DebugCreateRoute.this.commercializeValue = DebugCreateRoute.this.commercializeValue_base + newValueName
                        .data();
                DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
            }
        });
        // Unlike the other two items, this one extends the current value instead of rebuilding it
        // from the prefix.
        DebugModelItem commercializeValue_taobaoRoute = new DebugModelItemEditFac().createEditItem(new DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringCipher.encrypt("");
            }

            @Override
            public String rightButtonShow() {
                return StringCipher.encrypt("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringCipher.encrypt("");
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {

                // When the current value lacks the ciphered marker, the callback shows a toast and
                // returns false without touching the value.
                if (!DebugCreateRoute.this.commercializeValue.contains(StringCipher.encrypt(""))) {
                    Toast.makeText(context, StringCipher.encrypt(""), Toast.LENGTH_SHORT).show();
                    return false;
                }

                // The typed text is wrapped as the value of a single-key JSON object; if put
                // throws, the exception is only logged and the object appended below is empty.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringCipher.encrypt(""), newValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each save appends another separator and JSON object, so two saves in a row leave
                // two segments; choosing or typing in the first two items clears them again.
                DebugCreateRoute.this.commercializeValue = DebugCreateRoute.this.commercializeValue + StringCipher.encrypt("") + jsonObject
                        .toString();

                DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
                return true;
            }

            @Override
            public String defaultValue() {
                return "";
            }
        });
        DebugModelItem buttonItem = new DebugModelItemButtonFac().create(
                new MISettingButton(StringCipher.encrypt("")) {
                    @Override
                    public void onClick(Context context) {
                    }
                });
        // Each page gets its own jump item instance from the same builder.
        DebugModelItem inputRouteUrl = getInputRouteUrl();

        // appendItem returns the model, which lets the calls chain; items are added in this order.
        debugModel.appendItem(debugModelItemCopy)
                .appendItem(commercializeValue)
                .appendItem(commercializeValue_base)
                .appendItem(commercializeValue_taobaoRoute)
                .appendItem(buttonItem)
                .appendItem(inputRouteUrl);

        // The returned button carries the page model, and getDebugModel places this button on the
        // top-level page.
        return new DebugModelItemButtonFac().create(
                new MISettingButton2(StringCipher.encrypt(""), debugModel));
    }

    /**
     * Current composed value of the second page, shown by its copy item and saved into history by
     * its button.
     */
    private String web_webRouteValue = StringCipher.encrypt("");
    private boolean web_isOfficialUrl = false;
    /**
     * Starts as true; read both by the switch as its initial state and by
     * getWeb_webRouteValue_base when the URL item rebuilds the value.
     */
    private boolean web_isFullScreen = true;
    /**
     * Builds the second sub-page: a history choice list, a copy item, a mode switch, a URL edit
     * item, a save button and the shared jump item.
     */
    private DebugModelItem webConfig(final Activity activity){
        final DebugModel debugModel = DebugModel.newDebugModel(activity, StringCipher.encrypt(""));
        final DebugModelItemCopyFac.DebugModelItemCopy debugModelItemCopy = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return StringCipher.encrypt("");
                    }

                    @Override
                    public String defaultValue() {
                        return web_webRouteValue;
                    }
                });
        DebugModelItem web_history = new DebugModelItemChangeFac().create(new DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String showTitle() {
                return StringCipher.encrypt("");
            }

            @Override
            public String changePageTitle() {
                return StringCipher.encrypt("");
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                List<ExpandItem<String>> list = new ArrayList<>();
                // Stored history may be absent, and parsing may yield null; both cases are
                // guarded, so the choice list is simply empty.
                String historyRecord = getDebugCreateRoute_historyRecord();
                if (historyRecord != null) {
                    List<String> historyRecordList = JSON.parseArray(historyRecord, String.class);
                    if (historyRecordList != null) {

                        for (int i = 0; i < historyRecordList.size(); i++) {
                            // Copied into a final local so the anonymous item can capture the
                            // entry for both its title and its data.
                            final String item = historyRecordList.get(i);
                            list.add(new ExpandItem<String>() {
                                @Override
                                public String showTitle() {

                                    // The title is the URL-decoded part after the marker,
                                    // reversing the encoding done by the URL item; an entry
                                    // without the marker gets a null title.
                                    int index = item.indexOf(StringCipher.encrypt(""));
                                    if (index != -1) {
                                        // skip the 8-character marker and show the decoded rest
                                        return URLDecoder.decode(item.substring(index + 8));
                                    }
                                    return null;
                                }

                                @Override
                                public String data() {
                                    return item;
                                }
                            });
                        }
                    }
                }
                return list;
            }

            @Override
            public String defaultChange() {
                return "";
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> changeValue) {

                // A chosen entry replaces the whole value verbatim with the stored string,
                // discarding the current switch and URL state.
                if (changeValue != null) {
                    web_webRouteValue = changeValue.data();
                    DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                    if (updateListener != null) {
                        updateListener.update();
                    }
                }
            }
        });
        DebugModelItem web_mode = new DebugModelItemSwitchFac().create(new DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringCipher.encrypt("");
            }

            @Override
            public boolean canClick() {
                return true;
            }

            @Override
            public boolean defaultValue() {
                return web_isFullScreen;
            }

            @Override
            public void onChangeValue(Context context, boolean changeValue) {
                // The field is updated first so the appended segment and later rebuilds from
                // getWeb_webRouteValue_base both use the new flag.
                web_isFullScreen = changeValue;

                // Both replace calls strip any flag segment appended earlier, so repeated toggling
                // leaves a single trailing segment instead of piling them up.
                if (web_webRouteValue.contains(StringCipher.encrypt(""))) {
                    web_webRouteValue = web_webRouteValue.replace(StringCipher.encrypt(""), "");
                }

                if (web_webRouteValue.contains(StringCipher.encrypt(""))) {
                    web_webRouteValue = web_webRouteValue.replace(StringCipher.encrypt(""), "");
                }

                // The boolean is appended as its text form, true or false.
                web_webRouteValue = web_webRouteValue + StringCipher.encrypt("") + web_isFullScreen;
                DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
            }
        });
        DebugModelItem web_url = new DebugModelItemEditFac().createEditItem(new DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringCipher.encrypt("");
            }

            @Override
            public String rightButtonShow() {
                return StringCipher.encrypt("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringCipher.encrypt("");
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Rebuilds from the prefix and current flag, discarding any history pick; the
                // input is URL-encoded so that, for example, a b is stored as a+b, and the history
                // title decodes it back.
                web_webRouteValue = getWeb_webRouteValue_base() + StringCipher.encrypt("") + URLEncoder.encode(newValue);
                DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
                return true;
            }

            @Override
            public String defaultValue() {
                return "";
            }
        });
        DebugModelItem buttonItem = new DebugModelItemButtonFac().create(
                new MISettingButton(StringCipher.encrypt("")) {
                    @Override
                    public void onClick(Context context) {
                        // Pushes whatever the value is at click time into the stored history; the
                        // choice list picks it up the next time it builds its entries.
                        saveDebugCreateRoute_historyRecord(web_webRouteValue);
                    }
                });
        DebugModelItem inputRouteUrl = getInputRouteUrl();

        debugModel.appendItem(web_history);
        debugModel.appendItem(debugModelItemCopy);
        debugModel.appendItem(web_mode);
        debugModel.appendItem(web_url);
        debugModel.appendItem(buttonItem);
        debugModel.appendItem(inputRouteUrl);

        return new DebugModelItemButtonFac().create(new MISettingButton2(StringCipher.encrypt(""),debugModel));
    }

    /**
     * Ciphered prefix followed by the current flag as text; the URL item uses it as the start of a
     * rebuilt value.
     */
    private String getWeb_webRouteValue_base(){
        return StringCipher.encrypt("") + web_isFullScreen;
    }

    private String taobao_taobaoRouteValue_base = StringCipher.encrypt("");

    /**
     * Builds the jump item shared by both pages: its callback rejects empty input with a toast and
     * returns false, and returns true for anything else.
     */
    private DebugModelItem getInputRouteUrl() {
        return DebugModelItemEditFac.createJumpItem(new DebugModelItemEdit.JumpTestISettingEdit(
                        "",
                        StringCipher.encrypt(""),
                        StringCipher.encrypt(""),
                        StringCipher.encrypt("")) {
                    @Override
                    public String defaultValue() {
                        return StringCipher.encrypt("");
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // TextUtils.isEmpty is true for both null and a zero-length string, so
                        // either case is rejected.
                        if (TextUtils.isEmpty(newValue)){
                            ToastUtils3.makeToast(context,StringCipher.encrypt(""),Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        return  true;
                    }
                });
    }

    /**
     * Static, because it needs no page state; reads the stored history string through h.a().b with
     * a ciphered key and null as the second argument.
     */
    private static String getDebugCreateRoute_historyRecord(){
        return h.a().b(StringCipher.encrypt(""), null);
    }
    private void saveDebugCreateRoute_historyRecord(String jumpTarget){
        String historyRecord = getDebugCreateRoute_historyRecord();
        // Stored text that is missing or does not parse to a list leaves this null, which is
        // replaced with an empty list below.
        List<String> historyRecordList = JSON.parseArray(historyRecord,String.class);
        if (historyRecordList == null){
            historyRecordList = new ArrayList<>();
        }
        // newest entry first, at most 20 entries kept
        historyRecordList.add(0, jumpTarget);
        if (historyRecordList.size() > 20){
            historyRecordList.remove(20);
        }
        // Copying into a HashSet drops duplicate entries, so saving the same value twice keeps one
        // copy; the set is what gets serialised as the JSON array.
        Set<String> set = new HashSet<>(historyRecordList);
        String historyRecordStr = JSON.toJSONString(set);
        h.a().c(StringCipher.encrypt(""),historyRecordStr);
    }
    /**
     * Public entry point: builds both sub-pages fresh on every call, but their values come from
     * the instance fields, so edits made earlier on the same instance still show.
     */
    public DebugModel getDebugModel(Activity activity){
        DebugModelItem commercializeConfig = commercializeConfig(activity);
        DebugModelItem webConfig = webConfig(activity);

        DebugModel newDebugModel = DebugModel.newDebugModel(activity, StringCipher.encrypt(""));
        return newDebugModel.appendItem(commercializeConfig)
                .appendItem(webConfig);
    }
}
