/*
 * Renders one Baidu content or ad entry from an InfoDataWrapper. The constructor inflates the item
 * layout and caches its child views. bindAd copies the wrapper's data into string fields, sets up
 * the ad-only or content-only controls, and then calls updateViews to push those fields into the
 * views. applyStyle sets colours and text sizes separately from binding. The private helpers build
 * the duration, play-count and relative-time texts shown at the bottom.
 */
package com.velsania;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.content.ContentLog;
import com.obraren.content.R;
import com.obraren.content.info.InfoType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 百度内容条目视图
 */
public final class BaiduAdView extends RelativeLayout {

    /**
     * Because the layout is inflated attached to this view, inflate returns this view itself, and
     * lookups search its new children.
     */
    private View rootView;
    private TextView titleView;
    /**
     * Fields from title through duration are filled by bindAd and read only by updateViews.
     */
    private String title;
    private InfoType infoType;
    private String image1;
    private String image2;
    private String image3;
    private String label;
    private String author;
    private ImageView adLogoView;
    private TextView videoDurationView;
    private ImageView bigImage;
    private ImageView rightImage;
    private View bottomLayout;
    private ImageView middleImage;
    private ImageView leftImage;
    private TextView labelView;
    private String metaText;
    private TextView explainView;
    private TextView explainView2;
    private ImageView playIcon;
    private String duration;
    private View appDownloadLayout;
    private TextView appNameView;
    private TextView appVersionView;
    private TextView privacyLinkView;
    private TextView permissionLinkView;
    private TextView publisherView;

    /**
     * Months are approximated as 30 days and years as 365 days in the relative-time buckets.
     */
    private final static long SECONDS_PER_YEAR = TimeUnit.DAYS.toSeconds(365);
    private final static long SECONDS_PER_MONTH = TimeUnit.DAYS.toSeconds(30);
    private final static long SECONDS_PER_DAY = TimeUnit.DAYS.toSeconds(1);
    private final static long SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1);
    private final static long SECONDS_PER_MINUTE = TimeUnit.MINUTES.toSeconds(1);

    public BaiduAdView(Context context) {
        this(context, null);
    }

    public BaiduAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaiduAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.content_sdk_layout_item_baidu, this, true);

        titleView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
        leftImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        middleImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        rightImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        bigImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
        playIcon = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        videoDurationView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);
        bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        labelView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        explainView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
        adLogoView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        explainView2 = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);
        appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);

        appNameView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        appVersionView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        privacyLinkView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        permissionLinkView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        publisherView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
    }

    /**
     * Call only after bindAd has set the fields; empty strings and nulls hide their views instead
     * of showing blank space.
     */
    private void updateViews() {
        boolean iconVisible = InfoType.VIDEO == infoType;
        setTextOrHide(titleView, title);

        // The three-image row is used only when both the second and third URLs are non-empty. With
        // two images, only image1 is shown, in the big slot.
        if (TextUtils.isEmpty(image2) || TextUtils.isEmpty(image3)) {
            leftImage.setVisibility(GONE);
            middleImage.setVisibility(GONE);
            rightImage.setVisibility(GONE);
            loadImage(bigImage, image1);
        } else {
            loadImage(leftImage, image1);
            loadImage(middleImage, image2);
            loadImage(rightImage, image3);
            bigImage.setVisibility(GONE);
        }

        playIcon.setVisibility(iconVisible ? VISIBLE : GONE);
        videoDurationView.setVisibility(iconVisible ? VISIBLE : GONE);
        // The duration text is set even when the view is hidden for non-video entries.
        videoDurationView.setText(duration);
        setTextOrHide(labelView, label);
        setTextOrHide(explainView, author);
        setTextOrHide(explainView2, metaText);
    }

    /**
     * Minutes are not capped at 60: 3725 seconds gives 62 minutes and 5 seconds, formatted as
     * "62:05".
     */
    private String formatDuration(int seconds) {
        int remainder = seconds % 60;
        int reminder = seconds / 60;
        return String.format(Locale.getDefault(), "%02d:%02d", reminder, remainder);
    }

    /**
     * 绑定百度内容数据
     */
    public void bindAd(InfoDataWrapper template) {
        if (template == null) {
            return;
        }

        infoType = template.getInfoType();
        title = template.getTitle();
        label = template.getLabel();
        duration = formatDuration(template.getVideoDuration());

        // The list from getSmallImages is checked first. A list is used only if it has 1 to 3
        // entries. Otherwise the other list is tried, and if neither fits, the video thumbnail
        // becomes the only image. For example, 4 entries there and 3 from getImages selects the
        // three from getImages.
        List<String> smallImages = template.getImages();
        List<String> largeImages = template.getSmallImages();

        if (largeImages != null && largeImages.size() == 1) {
            image1 = largeImages.get(0);
            image2 = "";
            image3 = "";
        } else if (largeImages != null && largeImages.size() == 2) {
            image1 = largeImages.get(0);
            image2 = largeImages.get(1);
            image3 = "";
        } else if (largeImages != null && largeImages.size() == 3) {
            image1 = largeImages.get(0);
            image2 = largeImages.get(1);
            image3 = largeImages.get(2);
        } else if (smallImages != null && smallImages.size() == 1) {
            image1 = smallImages.get(0);
            image2 = "";
            image3 = "";
        } else if (smallImages != null && smallImages.size() == 2) {
            image1 = smallImages.get(0);
            image2 = smallImages.get(1);
            image3 = "";
        } else if (smallImages != null && smallImages.size() == 3) {
            image1 = smallImages.get(0);
            image2 = smallImages.get(1);
            image3 = smallImages.get(2);
        } else {
            image1 = template.getVideoThumbImage();
            image2 = "";
            image3 = "";
        }

        // Ad entries fall back to a fixed default text when the brand name is empty, and always
        // show a fixed label text in explainView2.
        if (infoType == InfoType.Ad) {
            String name = template.getAppBrandName();
            author = TextUtils.isEmpty(name) ? "\u7cbe\u9009\u63a8\u8350" : name;
            metaText = "\u5e7f\u544a";
            adLogoView.setVisibility(VISIBLE);
            // The logo and explainView2 open the same fixed page; each click is also reported
            // through trackViewOnClick.
            adLogoView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openUrl(BaiduAdView.this, "https://union.baidu.com");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            explainView2.setClickable(true);
            explainView2.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openUrl(BaiduAdView.this, "https://union.baidu.com");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Download apps show the app info block instead of the normal bottom row; the two are
            // never visible together.
            bottomLayout.setVisibility(template.isAppDownload() ? GONE : VISIBLE);
            appDownloadLayout.setVisibility(template.isAppDownload() ? VISIBLE : GONE);
            // The app texts are set even when the download block is hidden.
            appNameView.setText(template.getAppBrandName());
            appVersionView.setText("\u7248\u672c:" + template.getAppVersion());
            publisherView.setText(template.getAppPublisher());
            privacyLinkView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The URL is read from the captured wrapper when the user clicks, not when the
                    // entry is bound.
                    openUrl(BaiduAdView.this, template.getAppPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            permissionLinkView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openUrl(BaiduAdView.this, template.getAppPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // Views are recycled between ad and content entries, so the ad-only click handler and
            // logo must be removed here.
            appDownloadLayout.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
            adLogoView.setVisibility(GONE);
            explainView2.setOnClickListener(null);
            explainView2.setClickable(false);

            // Articles and image posts show the update time as relative text; videos show the play
            // count instead.
            if (infoType == InfoType.INFO) {
                author = template.getAuthor();
                metaText = formatRelativeTime(template.getUpdateTime());
            } else if (infoType == InfoType.IMAGE) {
                author = template.getAuthor();
                metaText = formatRelativeTime(template.getUpdateTime());
            } else if (infoType == InfoType.VIDEO) {
                author = template.getAuthor();
                metaText = formatPlayCount(template.getVideoPlayCount());
            }
        }

        updateViews();
    }

    private static void openUrl(BaiduAdView adView, String url) {
        // Routes anonymous click handlers to the instance method launchUrl.
        adView.launchUrl(url);
    }

    /**
     * Opens the URL with an ACTION_VIEW intent; any failure, such as no app able to handle it, is
     * logged and not thrown.
     */
    private void launchUrl(String url) {
        try {
            Intent intent = new Intent();
            Uri content = Uri.parse(url);
            intent.setData(content);
            intent.setAction(Intent.ACTION_VIEW);
            getContext().startActivity(intent);
        } catch (Throwable e) {
            ContentLog.developE(e);
        }
    }

    /**
     * A white background gives black main text and grey secondary text. Any other colour uses one
     * light grey for both. With textSize 18, secondary text is 14sp and the label is 12sp.
     */
    public void applyStyle(int bgColor, int textSize) {
        int mainColor = bgColor == Color.WHITE ? Color.BLACK : Color.parseColor("#CBCBCB");
        int subColor = bgColor == Color.WHITE ? Color.GRAY : Color.parseColor("#CBCBCB");

        rootView.setBackgroundColor(bgColor);
        titleView.setTextColor(mainColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        bottomLayout.setBackgroundColor(bgColor);
        explainView.setTextColor(subColor);
        explainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);
        explainView2.setTextColor(subColor);
        explainView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);

        appDownloadLayout.setBackgroundColor(bgColor);
        appNameView.setTextColor(mainColor);
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appVersionView.setTextColor(mainColor);
        appVersionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        privacyLinkView.setTextColor(mainColor);
        privacyLinkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        permissionLinkView.setTextColor(mainColor);
        permissionLinkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        publisherView.setTextColor(mainColor);
        publisherView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 6);

        // Only sizes 13, 18 and 23 rescale the logo; any other size keeps its previous scale.
        switch (textSize) {
            case 13:
                adLogoView.setScaleX(0.7f);
                adLogoView.setScaleY(0.7f);
                break;
            case 18:
                adLogoView.setScaleX(1.0f);
                adLogoView.setScaleY(1.0f);
                break;
            case 23:
                adLogoView.setScaleX(1.5f);
                adLogoView.setScaleY(1.5f);
                break;
            default:
                break;
        }
    }

    /**
     * Null or empty text hides the view so it takes no space.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (textView == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
            return;
        }

        textView.setVisibility(VISIBLE);
        textView.setText(text);
    }

    /**
     * An empty URL hides the view; otherwise Glide loads the image asynchronously.
     */
    private void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(GONE);
            return;
        }

        imageView.setVisibility(VISIBLE);
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * 格式化播放次数
     */
    private String formatPlayCount(int format) {
        StringBuilder builder = new StringBuilder();
        builder.append("\u64ad\u653e: ");
        if (format < 0) {
            builder.append(0);
        } else if (format < 10000) {
            builder.append(format);
        } else {
            int i = format / 10000;
            int j = format % 10000;
            builder.append(i);

            if (j > 0) {
                builder.append(".");
                builder.append(j / 1000);
            }

            builder.append("\u4e07");
        }


        return builder.toString();
    }

    /**
     * Parses in the device's default time zone. Future times, unparseable text and null input
     * (through the caught exception) return the input unchanged. Otherwise the age goes into one
     * bucket: for example, 5400 seconds is 1 hour, and 45 days is 1 month because 45/30 is 1.
     */
    private String formatRelativeTime(String format) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Date parse = simpleDateFormat.parse(format);
            if (parse == null) {
                return format;
            }
            long time = parse.getTime();
            long now = System.currentTimeMillis();

            if (now < time) {
                return format;
            }

            long differSeconds = (now - time) / 1000;

            if (differSeconds < SECONDS_PER_MINUTE) {
                return "\u521a\u521a";
            }

            if (differSeconds < SECONDS_PER_HOUR) {
                int minutes = (int) (differSeconds / SECONDS_PER_MINUTE);
                return minutes + "\u5206\u949f\u524d";
            } else if (differSeconds < SECONDS_PER_DAY) {
                int hours = (int) (differSeconds / SECONDS_PER_HOUR);
                return hours + "\u5c0f\u65f6\u524d";
            } else if (differSeconds < SECONDS_PER_MONTH) {
                int days = (int) (differSeconds / SECONDS_PER_DAY);
                return days + "\u5929\u524d";
            } else if (differSeconds < SECONDS_PER_YEAR) {
                int months = (int) (differSeconds / SECONDS_PER_MONTH);
                return months + "\u6708\u524d";
            } else {
                int years = (int) (differSeconds / SECONDS_PER_YEAR);
                return years + "\u5e74\u524d";
            }
        } catch (Throwable e) {
            return format;
        }

    }
}
