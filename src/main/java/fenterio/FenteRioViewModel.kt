/*
 * Drives the ban screen. initialState turns the navigation route in the SavedStateHandle into the
 * first FenteRioState before the view model exists. Actions either start the unban purchase or
 * send an event that opens the reason page. init reads the same route again and, when the duration
 * is shown and positive, launches a countdown flow in viewModelScope that stops when the view
 * model is cleared.
 */
package fenterio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.ban.FenteRioState
import com.selrario.R
import app.ban.OpenReasonScreen
import app.ban.ReasonClicked
import app.ban.ReasonScreenState
import app.ban.RemoveBanClicked
import logging.Logger
import app.mvi.BaseViewModel
import com.billing.IabApi
import com.selrario.core.ui.mvi.contract.ViewAction
import com.selrario.features.fenterio.FenteRioDestination
import com.lanritia.VideoChatInteractor
import com.utils.FirebaseAnalitycsUtils
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FenteRioViewModel(appContext: Context, videoChatInteractor: VideoChatInteractor, savedStateHandle: SavedStateHandle) : BaseViewModel<FenteRioState, ViewAction>(initialState(savedStateHandle)) {
    val context: Context = appContext
    val dispatchers: VideoChatInteractor = videoChatInteractor
    override fun handleAction(action: ViewAction) {
        // Any action that is not a ReasonScreenState makes this cast throw. The base class sees
        // every action before the branches below.
        val screenAction = action as ReasonScreenState
        super.handleAction(screenAction)
        if (screenAction is RemoveBanClicked) {
            FirebaseAnalitycsUtils.initiatePurchase(context)
            val api = IabApi.shared()
            // The purchase is keyed by the ban ID from the current state, passed as a decimal
            // string.
            val banId = stateFlow.value.banId.toString()
            api.purchaseUnban(screenAction.activity, banId)
            return
        }
        // Only ReasonClicked gets past this check; any other screen action throws.
        if (screenAction != ReasonClicked) {
            throw NoWhenBranchMatchedException()
        }
        val openReasonScreen = OpenReasonScreen(stateFlow.value.reasonId)
        Logger.log("sendEvent $openReasonScreen")
        // The event is sent from a coroutine because sending to the channel may suspend.
        viewModelScope.launch { events.send(openReasonScreen) }
    }
    /** Shows the remaining ban time, counted down from the route's duration. */
    fun showRemaining(text: String) {
        updateState { copy(formattedDuration = text) }
    }

    init {
        val dest: FenteRioDestination = savedStateHandle.toRoute(FenteRioDestination::class)
        // No countdown runs when the duration is hidden, or when the duration is zero or negative.
        if (stateFlow.value.isBanDurationVisible) {
            val duration: Long = dest.duration
            if (duration > 0L) {
                val countdown = flow { CountdownFlow(duration).countdown(this) }
                val steps = countdown.map(CountdownInnerStep(this))
                steps.onEach(CountdownOuterStep(this)).launchIn(viewModelScope)
            }
        }
    }
}

/**
 * Runs before the view model exists, because its result is the base class's constructor argument.
 */
private fun initialState(savedStateHandle: SavedStateHandle): FenteRioState {
    val destination: FenteRioDestination = savedStateHandle.toRoute(FenteRioDestination::class)
    val reason = destination.reason
    val reasonId = reason.toInt()
    // String resources for the known ban reasons
    val reasonText: Int? = when (reasonId) {
        0 -> 2131886839
        1 -> 2131886840
        2 -> 2131886841
        3 -> 2131886842
        4 -> 2131886843
        6 -> 2131886844
        else -> null
    }
    // Unban is disabled only when the route flag is set and the reason is 6.
    val unbanDisabled = destination.unbanForKidsDisabled && reason == 6L
    val duration = destination.duration
    // The duration is in seconds and is shown only up to 365 whole days. Example: 86400 seconds is
    // 1 day, so it is visible; 31,622,400 seconds is 366 days, so it is hidden.
    val durationVisible = duration.toDuration(DurationUnit.SECONDS).toLong(DurationUnit.DAYS) <= 365L && !unbanDisabled
    // Any failure while decoding the Base64 picture leaves the bitmap null instead of throwing.
    val bitmap: Bitmap? = runCatching {
        val bytes = Base64.decode(destination.picture, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()
    val quote = destination.quote
    // An empty quote becomes null, so a blank quote is treated the same as no quote.
    val quoteText = if (quote.length > 0) quote else null
    val durationText = banDurationText(duration)
    val unbanAvailable = !unbanDisabled
    // unbanAvailable fills two constructor arguments.
    return FenteRioState(reasonText, reasonId, destination.banID, quoteText, durationText, bitmap, unbanAvailable, durationVisible, unbanAvailable)
}
