package menu

import app.videochat.action.VideoChatAction

/** Developer panel: the face detector indicator switch was flipped (NavigationInvoker kind 27). */
data object ContentRecomposer : VideoChatAction
