package com.obraren.tool.tooldebug.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obraren.app.b;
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

public class DebugCreateRoute implements Serializable{

    private String commercializeValue_base = b.a("");
    private String commercializeValue= b.a("");
    private DebugModelItem commercializeConfig(final Activity activity){
        final DebugModel debugModel = DebugModel.newDebugModel(activity, b.a(""));
        final DebugModelItemCopyFac.DebugModelItemCopy debugModelItemCopy = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return b.a("");
                    }

                    @Override
                    public String defaultValue() {
                        return commercializeValue;
                    }
                });
        DebugModelItem commercializeValue_base = new DebugModelItemEditFac().createEditItem(new DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return b.a("");
            }

            @Override
            public String rightButtonShow() {
                return b.a("");
            }

            @Override
            public String editDialogTitleShow() {
                return b.a("");
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                DebugCreateRoute.this.commercializeValue = DebugCreateRoute.this.commercializeValue_base + newValue;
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
        DebugModelItem commercializeValue = new DebugModelItemChangeFac().create(new DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String showTitle() {
                return b.a("");
            }

            @Override
            public String changePageTitle() {
                return b.a("");
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                List<ExpandItem<String>> list = new ArrayList<>();
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return b.a("");
                    }

                    @Override
                    public String data() {
                        return b.a("");
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return b.a("");
                    }

                    @Override
                    public String data() {
                        return b.a("");
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return b.a("");
                    }

                    @Override
                    public String data() {
                        return b.a("");
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return b.a("");
                    }

                    @Override
                    public String data() {
                        return b.a("");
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
        DebugModelItem commercializeValue_taobaoRoute = new DebugModelItemEditFac().createEditItem(new DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return b.a("");
            }

            @Override
            public String rightButtonShow() {
                return b.a("");
            }

            @Override
            public String editDialogTitleShow() {
                return b.a("");
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {

                if (!DebugCreateRoute.this.commercializeValue.contains(b.a(""))) {
                    Toast.makeText(context, b.a(""), Toast.LENGTH_SHORT).show();
                    return false;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(b.a(""), newValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DebugCreateRoute.this.commercializeValue = DebugCreateRoute.this.commercializeValue + b.a("") + jsonObject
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
                new MISettingButton(b.a("")) {
                    @Override
                    public void onClick(Context context) {
                    }
                });
        DebugModelItem inputRouteUrl = getInputRouteUrl();

        debugModel.appendItem(debugModelItemCopy)
                .appendItem(commercializeValue)
                .appendItem(commercializeValue_base)
                .appendItem(commercializeValue_taobaoRoute)
                .appendItem(buttonItem)
                .appendItem(inputRouteUrl);

        return new DebugModelItemButtonFac().create(
                new MISettingButton2(b.a(""), debugModel));
    }

    private String web_webRouteValue = b.a("");
    private boolean web_isOfficialUrl = false;
    private boolean web_isFullScreen = true;
    private DebugModelItem webConfig(final Activity activity){
        final DebugModel debugModel = DebugModel.newDebugModel(activity, b.a(""));
        final DebugModelItemCopyFac.DebugModelItemCopy debugModelItemCopy = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return b.a("");
                    }

                    @Override
                    public String defaultValue() {
                        return web_webRouteValue;
                    }
                });
        DebugModelItem web_history = new DebugModelItemChangeFac().create(new DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String showTitle() {
                return b.a("");
            }

            @Override
            public String changePageTitle() {
                return b.a("");
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                List<ExpandItem<String>> list = new ArrayList<>();
                String historyRecord = getDebugCreateRoute_historyRecord();
                if (historyRecord != null) {
                    List<String> historyRecordList = JSON.parseArray(historyRecord, String.class);
                    if (historyRecordList != null) {

                        for (int i = 0; i < historyRecordList.size(); i++) {
                            final String item = historyRecordList.get(i);
                            list.add(new ExpandItem<String>() {
                                @Override
                                public String showTitle() {

                                    int index = item.indexOf(b.a(""));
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
                return b.a("");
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
                web_isFullScreen = changeValue;

                if (web_webRouteValue.contains(b.a(""))) {
                    web_webRouteValue = web_webRouteValue.replace(b.a(""), "");
                }

                if (web_webRouteValue.contains(b.a(""))) {
                    web_webRouteValue = web_webRouteValue.replace(b.a(""), "");
                }

                web_webRouteValue = web_webRouteValue + b.a("") + web_isFullScreen;
                DebugModelItemCopy.UpdateListener updateListener = debugModelItemCopy.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
            }
        });
        DebugModelItem web_url = new DebugModelItemEditFac().createEditItem(new DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return b.a("");
            }

            @Override
            public String rightButtonShow() {
                return b.a("");
            }

            @Override
            public String editDialogTitleShow() {
                return b.a("");
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                web_webRouteValue = getWeb_webRouteValue_base() + b.a("") + URLEncoder.encode(newValue);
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
                new MISettingButton(b.a("")) {
                    @Override
                    public void onClick(Context context) {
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

        return new DebugModelItemButtonFac().create(new MISettingButton2(b.a(""),debugModel));
    }

    private String getWeb_webRouteValue_base(){
        return b.a("") + web_isFullScreen;
    }

    private String taobao_taobaoRouteValue_base = b.a("");

    private DebugModelItem getInputRouteUrl() {
        return DebugModelItemEditFac.createJumpItem(new DebugModelItemEdit.JumpTestISettingEdit(
                        "",
                        b.a(""),
                        b.a(""),
                        b.a("")) {
                    @Override
                    public String defaultValue() {
                        return b.a("");
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        if (TextUtils.isEmpty(newValue)){
                            ToastUtils3.makeToast(context,b.a(""),Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        return  true;
                    }
                });
    }

    private static String getDebugCreateRoute_historyRecord(){
        return h.a().b(b.a(""), null);
    }
    private void saveDebugCreateRoute_historyRecord(String jumpTarget){
        String historyRecord = getDebugCreateRoute_historyRecord();
        List<String> historyRecordList = JSON.parseArray(historyRecord,String.class);
        if (historyRecordList == null){
            historyRecordList = new ArrayList<>();
        }
        // newest entry first, at most 20 entries kept
        historyRecordList.add(0, jumpTarget);
        if (historyRecordList.size() > 20){
            historyRecordList.remove(20);
        }
        Set<String> set = new HashSet<>(historyRecordList);
        String historyRecordStr = JSON.toJSONString(set);
        h.a().c(b.a(""),historyRecordStr);
    }
    public DebugModel getDebugModel(Activity activity){
        DebugModelItem commercializeConfig = commercializeConfig(activity);
        DebugModelItem webConfig = webConfig(activity);

        DebugModel newDebugModel = DebugModel.newDebugModel(activity, b.a(""));
        return newDebugModel.appendItem(commercializeConfig)
                .appendItem(webConfig);
    }
}
