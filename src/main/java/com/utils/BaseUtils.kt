/*
 * Helpers that block the calling thread in 200 ms units, plus a value comparison handed off to
 * ValueUtils.
 */
package com.utils

import java.util.Random

import unnamed.ValueUtils

object BaseUtils {

    private const val TAG = "bu"

    fun sleepRandom(){
        // nextInt(5) returns 0 to 4, so i is 2 to 6 units, which means 400 to 1200 ms of sleep.
        val i = Random().nextInt(5) + 2
        sleepUnits(i)
    }

    /**
     * 休眠 200ms
     */
    fun pause() {
        sleepUnits()
    }

    /**
     * 休眠 200ms*dim
     */
    fun sleepUnits(dim: Int = 1) {
        try {
            Thread.sleep(dim * 200L)
        } catch (e: Exception) {
        }
    }

    fun isSameValue(expect: Long, actual: Long): Boolean{
        return ValueUtils.isSame(expect, actual)
    }

    fun <T> formatSet(set: Set<T>) : String{
        var text = "Set{"
        for (temp in set){
            text += "$temp, "
        }
        set.size
        return text
    }
}
