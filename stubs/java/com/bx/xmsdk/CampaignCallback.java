// Stand-in for the outside campaign SDK (com.bx.xmsdk): the events a campaign page sends to its host.
package com.bx.xmsdk;

public abstract class CampaignCallback {

    public abstract void showAd(String data);

    public abstract void showBanner(String data);

    public abstract void hideBanner(String data);

    public abstract void onProgressChanged(int progress);

    public abstract void onReceivedTitle(String title);

    public abstract void updataActivityData(String data, String path);

    public abstract void getActivityData(String data, String path);

    public abstract void campaignFinish();

    public abstract void openPage(String data, String path);

    public abstract void clickShare(String data);

    public abstract void mediaWithdraw(String data);
}
