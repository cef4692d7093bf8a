/*
 * Returns a random int in [min, max), or min itself when max is not greater than min.
 */
package com.obraren.toolutil;

import java.util.Random;

public class RandomUtil {
    /**
     * 随机返回区间 [min, max) 的整数
     */
    public static int randomInRange(int min, int max) {
        if (max > min) {
            Random random = new Random();
            return random.nextInt(max - min) + min;
        } else {
            return min;
        }
    }
}
