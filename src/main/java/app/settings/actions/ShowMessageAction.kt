package app.settings.actions

import com.lanritia.BanModel

/**
 * The screen shows the ban notice of [value].
 */
data class ShowMessageAction(val value: BanModel) : SettingsAction
