package unnamed;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 下拉刷新组件接口
 *
 */
public interface RefreshComponent extends RefreshComponentBase {
    /**
     *  判断该刷新组件是否支持设置水平拉伸的效果
     *
     */
    boolean isSupportHorizontalDrag();

    /**
     * 获取刷新视图
     */
    @NonNull
    View getView();

    /**
     * 获取 刷新/加载 更多 视图变换方式
     */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    /**
     * 开始刷新或者加载更多动画
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStartAnimator(@NonNull RefreshLayoutHelper refreshKernel, int height, int maxDragHeight);

    /**
     * 结束刷新或者加载更多动画
     * @return 结束动画需要执行的时间
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    int onFinish(@NonNull ListItem refreshLayout, boolean success);

    /**
     * 设置主题颜色
     * @param colors 主题颜色
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);

    /**
     * 初始化
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onInitialized(@NonNull ListItem refreshKernel, int height, int maxDragHeight);

    /**
     * 手指拖动
     * @param percent 拖动的百分比
     * @param offset 拖动的像素偏移量
     * @param height HeaderView或FooterView的高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onPullDistance(float percent, int offset, int height);

    /**
     * 手指释放之后的持续动画
     * @param refreshLayout 刷新布局
     * @param height HeaderView或FooterView的高度
     * @param maxDragHeight 最大拖动高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleased(@NonNull ListItem refreshLayout, int height, int maxDragHeight);

    /**
     * 移动回调
     * @param isDragging 是否正在被拖动.
     * @param percent 下拉的百分比
     * @param offset 下拉的像素偏移量
     * @param height HeaderView或FooterView的高度
     * @param maxDragHeight 最大拖动高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);
}
