package com.device

import org.webrtc.CameraEnumerator

object DeviceManager {

    /**
     * The first camera facing the asked way (front or back). A device with only one kind of
     * camera gets its first camera instead; with no camera at all the name is empty.
     */
    fun getDeviceName(isFrontFacing: Boolean, enumerator: CameraEnumerator): String {
        val deviceNames = enumerator.deviceNames
        return deviceNames.firstOrNull { name ->
            if (isFrontFacing) enumerator.isFrontFacing(name) else enumerator.isBackFacing(name)
        } ?: deviceNames.firstOrNull() ?: ""
    }
}
