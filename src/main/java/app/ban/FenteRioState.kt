package app.ban

import android.graphics.Bitmap
import app.ui.state.UiState

// ============================================================
// MODELS
// ============================================================

data class FenteRioState(
    val banReasonResId: Int?,
    val reasonId: Int,
    val banId: Long,
    val banQuote: String?,
    val formattedDuration: String,
    val bitmap: Bitmap?,
    val isBuyButtonVisible: Boolean,
    val isBanDurationVisible: Boolean,
    val isPromoteTextVisible: Boolean
) : UiState
