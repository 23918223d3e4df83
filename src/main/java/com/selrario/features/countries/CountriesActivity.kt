package com.selrario.features.countries

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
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
        // ComposableContent is the compiled form of the screen's composable body (kind 1 picks this
        // screen); it is given the current composer the way a composable lambda is called.
        setContent {
            ComposableContent(this, 1).invoke(currentComposer, 0)
        }
        setupSlidingPanel()
    }
}
