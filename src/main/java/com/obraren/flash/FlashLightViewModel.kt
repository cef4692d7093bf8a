/*
 * Toggles flashing through the controller and publishes the new on/off state in liveOpen.
 */
package com.obraren.flash

import androidx.lifecycle.ViewModel
import com.obraren.tool.base.live.Live
import unnamed.FlashLampAdController as FlashLightAdController

class FlashLightViewModel : ViewModel() {
    val liveOpen = Live<Boolean>()

    fun switchLight(){
        // This is set before toggling, as the negation of the controller's current state, so
        // observers get the state being switched to.
        liveOpen.value = !FlashLightAdController.active
        if (FlashLightAdController.active) {
            FlashLightAdController.stop()
        } else {
            FlashLightAdController.start(
                Int.MAX_VALUE, 5, 5, Int.MAX_VALUE
            ) {
            }
        }
    }
}
