package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**源码-数字格式化工具
 */
public class NumberFormatUtils {


    /**
     * 保留指定位数小数，采用向上取整
     * 
     * @param number
     *            传入的值
     * @param decimalFormatNum
     *            保留小数位数
     * @return 格式化后的字符串
     */
    public static String formatDoubleRoundUp(double number, int decimalFormatNum) {
        try {
            DecimalFormat df = new DecimalFormat("0.00");// 模板，小数位为2
            df.setMaximumFractionDigits(decimalFormatNum);// 设置保留多位小数
            df.setGroupingSize(0);// 控制是否显示千位分隔符
            df.setRoundingMode(RoundingMode.UP);// 设置为向上取整模式。RoundingMode.HALF_UP 设置为四舍五入模式
            return df.format(number);
        } catch (Exception e) {
            return number + "";
        }
    }

    /**
     * 对float类型数保留1位小数（五舍六入）
     * @param f 传入的值
     * @return 格式化后的字符串
     */
    public static String formatFloatOneDecimal(float f) {
        return new BigDecimal(f).setScale(1, BigDecimal.ROUND_HALF_DOWN).toString();
    }
}
