package unnamed;

import android.view.View;

/**
 * 视图显示与隐藏的预检。
 */
public interface ViewVisibilityFilter {

    /**
     * 是否可以展示
     */
    boolean canShow(View view);

    /**
     * 是否可以隐藏
     */
    boolean canHide(View adView);
}
