package com.selrario.features.videochat

import kotlinx.serialization.Serializable

/**
 * Route of the video chat screen; it takes no arguments.
 */
@Serializable
object VideoChatScreenDestination
