package com.selrario.features.settings

import android.os.Bundle
import androidx.activity.compose.setContent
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
        setContent {
            ComposableContent()
        }
        setupSlidingPanel()
    }
}
