package base

import com.selrario.core.ui.mvi.contract.ViewAction

/**
 * Marks the actions of a screen whose view model takes [ViewAction]s and handles only its own kind.
 */
interface ComposeUtil : ViewAction
