package app.device

/**
 * Facts about the device the app runs on.
 */
object DeviceInfo {
    /**
     * The number of processor cores available to the app; the CPU monitor divides the process's
     * CPU share by it.
     */
    val cpuCores: Int
        get() = Runtime.getRuntime().availableProcessors()
}
