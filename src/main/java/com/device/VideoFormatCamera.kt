package com.device

/**
 * The capture format the local camera is started with: frame size in pixels and frames per
 * second. The defaults are used until a camera's own formats have been read.
 */
data class VideoFormatCamera(
    val width: Int = 640,
    val height: Int = 480,
    val frameRate: Int = 30,
)
