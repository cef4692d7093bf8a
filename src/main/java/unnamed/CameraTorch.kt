/*
 * Singleton that switches the flashlight through camera2 torch mode. init must run first: it
 * stores the CameraManager and picks the first camera that reports a flash unit. Until then, or
 * when no such camera exists, turnOn and turnOff do nothing.
 */
package unnamed

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.obraren.tool.utils.AppLogger

/**
 * 相机闪光灯（手电筒模式）开关
 */
object CameraTorch {
    private var cameraManager: CameraManager? = null
    private var cameraId: String? = null

    fun init(context: Context) {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return
        cameraManager = manager
        cameraId = try {
            manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
        } catch (e: Exception) {
            null
        }
    }

    fun turnOn() = setTorch(true)

    fun turnOff() = setTorch(false)

    private fun setTorch(on: Boolean) {
        val id = cameraId ?: return
        try {
            cameraManager?.setTorchMode(id, on)
        } catch (e: Exception) {
            AppLogger.log("CameraTorch", "setTorchMode failed: $e")
        }
    }
}
