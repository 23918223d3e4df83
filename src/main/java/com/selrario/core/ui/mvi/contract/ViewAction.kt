package com.selrario.core.ui.mvi.contract

/**
 * Something the user did on a screen, handed to the screen's view model.
 */
interface ViewAction
