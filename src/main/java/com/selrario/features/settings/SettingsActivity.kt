package com.selrario.features.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.devsettings.DeveloperSettings
import settings.SettingsBaseActivity
import app.ui.ActivityUtils
import app.ui.theme.ComposableContent

class SettingsActivity : SettingsBaseActivity() {

    /**
     * Stays unset here; reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: DeveloperSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.enableEdgeToEdge(this)
        // ComposableContent is the compiled form of the screen's composable body (kind 3 picks this
        // screen); it is given the current composer the way a composable lambda is called.
        setContent {
            ComposableContent(this, 3).invoke(currentComposer, 0)
        }
        setupSlidingPanel()
    }
}
