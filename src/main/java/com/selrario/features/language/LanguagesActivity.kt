package com.selrario.features.language

import android.os.Bundle
import androidx.activity.compose.setContent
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
        setContent {
            ComposableContent()
        }
        setupSlidingPanel()
    }
}
