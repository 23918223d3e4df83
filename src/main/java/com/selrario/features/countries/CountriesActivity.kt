package com.selrario.features.countries

import android.os.Bundle
import androidx.activity.compose.setContent
import countries.ContentLambda
import app.devsettings.DeveloperSettings
import app.ui.ActivityUtils
import app.ui.theme.ComposableContent

class CountriesActivity : ContentLambda() {
    /**
     * Nothing here assigns this, so reading it before it is set throws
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
