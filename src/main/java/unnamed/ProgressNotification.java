/*
 * Holds the state of one progress notification and leaves posting to subclasses through onRefresh.
 * A target value and a current value track whether the content changed. setTargetValue records the
 * new target, and refresh reports whether it differs from the current value before committing it,
 * so each change reaches onRefresh as changed exactly once. update stores progress and max and
 * always forces a refresh. cancel2 removes the notification by id through a NotificationManager
 * obtained lazily.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public abstract class ProgressNotification {

  private int notificationId;

  private String title;

  private String text;


  private int max;

  private int progress;

  /**
   * Pending value; it differs from currentValue until refresh commits it.
   */
  private int targetValue;

  /**
   * Last committed target, compared against targetValue by hasChanged.
   */
  private int currentValue;

  private NotificationManager notificationManager;


  /**
   * 构造器,用于创建一个新的通知
   *
   * @param notificationId 此notificationId用于区分不同通知,若取值相同,则使用最后一条内容进行覆盖
   * @param title          通知标题
   * @param text           通知文本内容
   */
  public ProgressNotification(int notificationId, String title, String text) {
    targetValue = 0;
    currentValue = 0;
    this.notificationId = notificationId;
    this.title = title;
    this.text = text;
  }

  /**
   * Example: with target 5 and current 3, update calls onRefresh(true, 5, true); an immediate
   * second update calls onRefresh(false, 5, true).
   */
  public void update(int progress, int max) {
    this.progress = progress;
    this.max = max;
    refresh(true);
  }

  public int getNotificationId() {
    return notificationId;
  }


  public int getCurrentValue() {
    return currentValue;
  }

  public String getText() {
    return text;
  }

  /**
   * 取消通知栏上的通知消息
   */
  public void cancel2() {
    // Cancels by the current id, so changing the id after posting leaves the earlier notification
    // in place.
    getNotificationManager().cancel(notificationId);
  }

  public void setTargetValue(int targetValue) {
    this.targetValue = targetValue;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  public void setNotificationId(int notificationId) {
    this.notificationId = notificationId;
  }

  public void setMax(int max) {
    this.max = max;
  }

  /**
   * Same effect as setTargetValue.
   */
  public void resetTargetValue(int i) {
    this.targetValue = i;
  }

  public int getProgress() {
    return progress;
  }

  /**
   * 获取NotificationManager用于发送通知/取消通知
   *
   * @return notificationManager
   */
  protected NotificationManager getNotificationManager() {
    // Looked up once and reused. AppContextProvider.getContext() must return a context by the time
    // of the first call.
    if (notificationManager == null) {
      notificationManager = (NotificationManager) AppContextProvider.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }
    return notificationManager;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void refresh(boolean forceUpdate) {
    // Java evaluates arguments left to right, so hasChanged sees the state before
    // commitTargetValue overwrites currentValue.
    onRefresh(hasChanged(), commitTargetValue(), forceUpdate);
  }

  public abstract void onRefresh(boolean changed, int currentValue, boolean forceUpdate);

  /**
   * 判断当前通知是否发生变化
   *
   * @return 若result为true,则当前通知栏消息发生了变化
   */
  public boolean hasChanged() {
    return currentValue != targetValue;
  }

  /**
   * 提交Target参数变更,用以判断{@link #hasChanged()}中,判定内容发生变化
   *
   * @return current value
   */
  public int commitTargetValue() {
    // The assignment expression returns the committed value, and hasChanged is false right after
    // it.
    return currentValue = targetValue;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public int getMax() {
    return max;
  }

  public String getTitle() {
    return title;
  }
}
