package com.selrario.features.language

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.devsettings.DeveloperSettings
import app.language.ui.InjectingComponentActivity
import app.ui.ActivityUtils
import app.ui.theme.ComposableContent

class LanguagesActivity : InjectingComponentActivity() {

    /**
     * Never assigned in this class; any read before outside assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: DeveloperSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.enableEdgeToEdge(this)
        // ComposableContent is the compiled form of the screen's composable body (kind 2 picks this
        // screen); it is given the current composer the way a composable lambda is called.
        setContent {
            ComposableContent(this, 2).invoke(currentComposer, 0)
        }
        setupSlidingPanel()
    }
}
