/*
 * Receives each remaining-seconds value that CountdownManager reports once a second.
 */
package com.obraren.business.module.innerplaque;

public interface CountdownListener {

    void onTick(long countdown);

}
