/*
 * Sends privacy-agreement analytics events through the SensorsDataHelper singleton. Each static
 * method builds a fresh JSONObject of integer properties and passes it to track under an event
 * name from StringCipher.encrypt. The nested StepType, PageType and ChoiceType interfaces hold the
 * codes that callers pass as step, page and choice, but the methods accept any int without
 * checking it against them.
 */
package com.obraren.sceneadsdk.privacyAgreement;

import com.obraren.sceneadsdk.sensorsdata.SensorsDataHelper;

import org.json.JSONException;
import org.json.JSONObject;

import com.obraren.app.StringCipher;

public class PrivacyReporter {

    /**
     * 进入页面
     */
    public static void reportAction(int step, int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCipher.encrypt(""), page);
            jsonObject.put(StringCipher.encrypt(""), step);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even if a put above threw, so the event can be sent with fewer properties than
        // intended.
        SensorsDataHelper.getInstance().track(StringCipher.encrypt(""), jsonObject);
    }

    /**
     * 选择结果
     */
    public static void reportChoice(int step, int choice) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCipher.encrypt(""), choice);
            jsonObject.put(StringCipher.encrypt(""), step);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataHelper.getInstance().track(StringCipher.encrypt(""), jsonObject);
    }

    /**
     * 隐私协议流程
     */
    public static void reportStep(int step) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike reportAction and reportChoice, this event carries only the step property.
            jsonObject.put(StringCipher.encrypt(""), step);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataHelper.getInstance().track(StringCipher.encrypt(""), jsonObject);
    }

    /**
     * 流程步骤
     */
    public interface StepType {
        int STEP_FIRST = 1;

        int STEP_SECOND = 2;

        int STEP_THIRD = 3;

        int STEP_FOURTH = 4;

        int STEP_FIFTH = 5;

        int STEP_SIXTH = 6;
    }

    /**
     * 页面
     */
    public interface PageType {
        int PAGE_FIRST = 1;

        int PAGE_SECOND = 2;

        int PAGE_THIRD = 3;

    }

    /**
     * 选择类型
     */
    public interface ChoiceType {
        int DISAGREE = 1;

        int AGREE = 2;
    }
}
