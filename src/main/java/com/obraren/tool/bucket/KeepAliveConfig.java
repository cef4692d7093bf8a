/*
 * Holds notification and keep-alive settings as one object whose private fields are assigned only
 * by Builder.build and three setters. Callers chain Builder setters and then call build. build
 * copies the builder's fields onto a new instance, passes the ongoing flag to BuildUtils and
 * AppLogger, and fills text from description when text is empty. After build, only extra, callback
 * and smallIcon can still change; everything else is read through getters. AppBootstrap.init
 * stores one built instance, which is then available app-wide through AppBootstrap.getConfig.
 */
package com.obraren.tool.bucket;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.noah.keeplivedemo.NotificationConfig;
import com.obraren.app.StringCipher;
import com.obraren.tool.utils.AppLogger;
import com.obraren.tool.utils.BuildUtils;

import java.util.List;

import unnamed.Callback2;
import unnamed.Setting;

public class KeepAliveConfig {

    /**
     * Also the source for text: build copies this value into text when the builder's text is null
     * or empty.
     */
    private String description = "";
    private String title;
    private String text = "";
    private String subText = "";
    private String summary = "";
    private String tip = "";
    private String subtitle = "";

    /**
     * The initial value is computed by StringCipher.encrypt when the instance is created. build
     * then overwrites it with the builder's badge, whose default is computed the same way.
     */
    private String badge = StringCipher.encrypt("");

    /**
     * The builder's default is true, so a built config is enabled unless setCallbackEnabled(false)
     * was called. This field's own false default applies only to instances that never went through
     * build.
     */
    private boolean enabled;

    /**
     * The annotation is not checked at runtime, and setHint does not annotate its parameter, so a
     * null passed to setHint is stored and returned here unchanged.
     */
    @NonNull
    private String hint = "";

    private Setting setting;

    /**
     * The builder's setVisible and setVisibleFlag both write this same flag; whichever is called
     * last decides the value.
     */
    private boolean visible = false;

    private String route = StringCipher.encrypt("");

    /**
     * The builder starts at 1, so a built config reports 1 unless setPriority was called. No range
     * is enforced.
     */
    private int priority;

    private String group = "";

    public boolean isVisible() {
        return visible;
    }

    private String iconName;


    private String actionLabel = "";

    private boolean autoCancel = false;

    private String channelId;

    private String channelName;

    private boolean silent;

    private boolean ongoing;

    private String footer = "";

    private String link = "";

    private String category = "";

    private String color = "";

    private String tag = StringCipher.encrypt("");

    private String sound = StringCipher.encrypt("");

    private String vibrate = StringCipher.encrypt("");

    private String ticker = "";

    private String content = "";

    private String image = StringCipher.encrypt("");

    private String url = StringCipher.encrypt("");

    /**
     * Stays 0 when never set. It can still be changed after build through setSmallIcon.
     */
    private int smallIcon;

    private String action = StringCipher.encrypt("");

    private int flags = 0;

    private String label = StringCipher.encrypt("");

    private String presetText = StringCipher.encrypt("");

    /**
     * This and the next field have the same simple type name but come from different packages. The
     * second one must be fully qualified because the simple name is already taken by the import.
     */
    private NotificationConfig notificationConfig;

    private net.keep.NotificationConfig keepConfig;

    /**
     * This is the caller's list reference, not a copy. Later changes to that list show up here,
     * and the field is null if setServices was never called.
     */
    private List<Class<?>> services;

    private boolean blocked;

    private List<Class<?>> excludedActivities;

    /**
     * Nothing enforces this annotation: build copies whatever the builder holds, which is null
     * unless setServiceClass ran. The same applies to receiverClass.
     */
    @NonNull
    private Class<?> serviceClass;

    @NonNull
    private Class<?> receiverClass;

    private Callback2 callback;

    /**
     * An opaque value passed through untouched. It can be replaced after build with setExtra.
     */
    private Object extra;


    public String getTip() {
        return tip;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public Setting getSetting() {
        return setting;
    }

    public String getBadge() {
        return badge;
    }

    public String getUrl() {
        return url;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getTicker() {
        return ticker;
    }

    /**
     * This changes the shared instance in place, so any holder of the config, such as
     * AppBootstrap's static field, sees the new value at once.
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Class<?> getReceiverClass() {
        return receiverClass;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getLink() {
        return link;
    }

    public String getAction() {
        return action;
    }

    public String getSubText() {
        return subText;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getSound() {
        return sound;
    }

    public String getVibrate() {
        return vibrate;
    }

    public String getActionLabel() {
        return actionLabel;
    }


    public String getIconName() {
        return iconName;
    }


    public net.keep.NotificationConfig getKeepConfig() {
        return keepConfig;
    }

    public String getColor() {
        return color;
    }

    public String getFooter() {
        return footer;
    }

    public Object getExtra() {
        return extra;
    }

    public boolean isSilent() {
        return silent;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }

    public Callback2 getCallback() {
        return callback;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public int getPriority() {
        return priority;
    }

    @NonNull
    public String getHint() {
        return hint;
    }

    /**
     * Like setExtra, this replaces the callback on the already-built instance that every holder
     * shares.
     */
    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public String getRoute() {
        return route;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public List<Class<?>> getExcludedActivities() {
        return excludedActivities;
    }

    public List<Class<?>> getServices() {
        return services;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public String getTag() {
        return tag;
    }

    /**
     * This is the third setter usable after build. It overrides the value the builder copied in.
     */
    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getPresetText() {
        return presetText;
    }

    public int getFlags() {
        return flags;
    }

    public String getGroup() {
        return group;
    }

    /**
     * A mutable accumulator: every setter returns the same builder for chaining, and none of them
     * validates its input. For each field that build copies, the builder's defaults, not the outer
     * class's initializers, end up in the result.
     */
    public static final class Builder {

        private String description = "";
        private String title;
        private String summaryAlt;
        private String text = "";
        private String subText = "";
        private String summary = "";
        private String iconNameAlt;
        private String iconName;
        private Setting setting;

        /**
         * Gives built configs a priority of 1 when setPriority is not called.
         */
        private int priority = 1;

        private boolean enabled = true;

        @NonNull
        private String hint = "";

        private String badge = StringCipher.encrypt("");

        private boolean visible = false;

        private String channelId;

        private String channelName;

        private boolean silent;

        private boolean ongoing;

        private String footer = "";

        private String link = "";


        private String category = "";
        private String color = "";
        private String tag = StringCipher.encrypt("");
        private String sound = StringCipher.encrypt("");

        private String tip = "";
        private String ticker = "";
        private String content = "";
        private String image = StringCipher.encrypt("");
        private String subtitle = "";
        private int smallIcon;
        private int flags = 0;


        private String label = StringCipher.encrypt("");

        private String action = StringCipher.encrypt("");
        private String actionLabel = "";
        private String group = "";
        private boolean autoCancel = false;

        /**
         * Stays null unless setServices is called, and build passes that null through.
         */
        private List<Class<?>> services;

        @NonNull
        private Class<?> serviceClass;

        @NonNull
        private Class<?> receiverClass;


        private Callback2 callback;

        private NotificationConfig notificationConfig;

        private net.keep.NotificationConfig keepConfig;
        private Object extra;


        /**
         * Equivalent to new Builder(); each call returns an independent builder with fresh
         * defaults.
         */
        public static Builder create() {
            return new Builder();
        }

        /**
         * This writes the same hint field as setHint, so the later of the two calls wins. Only
         * this variant marks its parameter non-null.
         */
        public Builder setSecret(@NonNull final String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * build can be called more than once. Each call creates a separate config, and each call
         * repeats the BuildUtils and AppLogger side effects.
         */
        public KeepAliveConfig build() {

            // The two configs from two builds of the same builder still share, by reference, the
            // services list, callback, extra and both notification config objects.
            KeepAliveConfig config = new KeepAliveConfig();
            config.summary = this.summary;
            config.subText = this.subText;
            config.category = this.category;
            config.description = this.description;
            config.action = this.action;
            config.sound = this.sound;
            config.group = this.group;
            config.color = this.color;
            config.tag = this.tag;
            config.ticker = this.ticker;
            config.actionLabel = this.actionLabel;
            config.content = this.content;
            config.label = this.label;
            config.image = this.image;
            config.text = this.text;
            config.link = this.link;
            config.footer = this.footer;
            config.tip = this.tip;
            config.subtitle = this.subtitle;
            config.flags = this.flags;
            config.ongoing = this.ongoing;
            config.priority = this.priority;
            config.keepConfig = this.keepConfig;
            config.notificationConfig = this.notificationConfig;
            config.enabled = this.enabled;
            config.title = this.title;
            config.iconName = this.iconName;
            config.silent = this.silent;
            config.callback = this.callback;
            config.receiverClass = this.receiverClass;
            config.serviceClass = this.serviceClass;
            config.hint = this.hint;
            config.smallIcon = this.smallIcon;
            config.extra = this.extra;
            config.services = this.services;
            config.channelName = this.channelName;
            config.channelId = this.channelId;
            config.badge = this.badge;
            config.autoCancel = this.autoCancel;
            config.visible = this.visible;
            config.setting = this.setting;
            // These calls happen on every build, not when the config is stored. The ongoing value
            // is passed along exactly as set, defaulting to false.
            BuildUtils.applyOngoing(this.ongoing);
            AppLogger.logOngoing(this.ongoing);
            // fall back to the description when no text was given
            if (TextUtils.isEmpty(this.text)) {
                // Example: with text left at its "" default and description "Syncing", getText()
                // returns "Syncing". A null text gives the same result, because TextUtils.isEmpty
                // treats null as empty.
                config.text = this.description;
            }
            return config;
        }

        /**
         * The value also becomes the built text whenever the builder's text is still empty at
         * build time.
         */
        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        /**
         * Any int is accepted, including negative values and zero.
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setServiceClass(@NonNull Class<?> serviceClass) {
            this.serviceClass = serviceClass;
            return this;
        }

        /**
         * This writes enabled, which the built config exposes through isEnabled.
         */
        public Builder setCallbackEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setExtra(Object extra) {
            this.extra = extra;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Identical in effect to setVisibleFlag.
         */
        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * Stores the reference as given, with no copy and no null check despite the annotation.
         */
        public Builder setServices(@NonNull List<Class<?>> services) {
            this.services = services;
            return this;
        }

        public Builder setSetting(Setting setting) {
            this.setting = setting;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setBadge(String badge) {
            this.badge = badge;
            return this;
        }

        public Builder setGroup(String group) {
            this.group = group;
            return this;
        }

        /**
         * Stored by reference; build hands the same object to the config.
         */
        public Builder setNotificationConfig(final NotificationConfig config) {
            this.notificationConfig = config;
            return this;
        }

        public Builder setKeepConfig(net.keep.NotificationConfig keepConfig) {
            this.keepConfig = keepConfig;
            return this;
        }

        /**
         * Besides being copied to the config, this value is passed to BuildUtils.applyOngoing and
         * AppLogger.logOngoing during build.
         */
        public Builder setOngoing(boolean ongoing) {
            this.ongoing = ongoing;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setSound(String sound) {
            this.sound = sound;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setSubtitle(String subTitle) {
            this.label = subTitle;
            return this;
        }

        public Builder setTicker(String ticker) {
            this.title = ticker;
            return this;
        }

        public Builder setCategory(String category) {
            this.channelName = category;
            return this;
        }

        public Builder setImage(String image) {
            this.text = image;
            return this;
        }

        public Builder setSubText(String subText) {
            this.iconName = subText;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }


        public Builder setGroupName(String group) {
            this.badge = group;
            return this;
        }

        public Builder setColor(String color) {
            this.category = color;
            return this;
        }

        /**
         * Without this call, the built config's getReceiverClass returns null.
         */
        public Builder setReceiverClass(@NonNull Class<?> receiverClass) {
            this.receiverClass = receiverClass;
            return this;
        }

        public Builder setRoute(String route) {
            this.ticker = route;
            return this;
        }

        public Builder setCallback(Callback2 callback) {
            this.callback = callback;
            return this;
        }

        public Builder setFooter(String footer) {
            this.footer = footer;
            return this;
        }

        public Builder setVibrate(String vibrate) {
            this.color = vibrate;
            return this;
        }

        public Builder setUrl(String url) {
            this.subtitle = url;
            return this;
        }

        /**
         * This is the value build copies; the config's own setSmallIcon can still replace it
         * later.
         */
        public Builder setSmallIcon(int icon) {
            this.smallIcon = icon;
            return this;
        }

        /**
         * Defaults to false when never called.
         */
        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }


        public Builder setIconName(String iconName) {
            this.actionLabel = iconName;
            return this;
        }

        public Builder setActionLabel(String actionLabel) {
            this.subText = actionLabel;
            return this;
        }

        /**
         * Same field as setVisible; the two are interchangeable.
         */
        public Builder setVisibleFlag(boolean visible) {
            this.visible = visible;
            return this;
        }

    }
}
