/*
 * Builds a screen from intent extras. It reads a page ordinal and an optional rule code, then
 * passes both, with the activity, to the compiled composable body. A missing ordinal falls back to
 * 0.
 */
package com.selrario.features.webinfo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.devsettings.DeveloperSettings
import app.ui.ActivityUtils
import webinfo.WebInfoBaseActivity
import webinfo.WebInfoContentLambda

class WebInfoActivity : WebInfoBaseActivity() {

    lateinit var appComponent: DeveloperSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.enableEdgeToEdge(this)
        val pageTypeOrdinal = intent.getIntExtra("webpage_ordinal", 0)
        val rawCode = intent.getIntExtra("webpage_rule_code", -1)
        // A missing rule-code extra reads as -1 and is turned into null, so -1 itself never
        // reaches the content.
        val ruleCode: Int? = if (rawCode == -1) null else rawCode
        setContent {
            // The compiled composable body is called with the current composer, as SettingsActivity
            // calls its own.
            WebInfoContentLambda(pageTypeOrdinal, ruleCode, this).invoke(currentComposer, 0)
        }
    }
}
