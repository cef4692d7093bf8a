// Stand-in for the outside novel reader SDK (iwangzha novel): the callback the host gives the reader.
package iwangzha.com.novel.manager;

import android.app.Activity;

import iwangzha.com.novel.NovelAllFragment;

public abstract class NovelTxcCallback {

    public abstract void goLogin();

    public abstract void onSuccess(Activity activity, String contentId);

    public abstract void readingNovel();

    public abstract void showAd(NovelAllFragment fragment, String adKey, String adCode);

    public abstract void showDialogAd(NovelAllFragment fragment, String dialogKey);
}
