/*
 * Drives a multi-page profile dialog whose pages are built from the navigation route, with
 * ProfileState.index selecting the page shown. Actions move that index: Cancel steps back, Submit
 * on a date page sends the birthday and sex and then advances or closes, Continue sends a
 * confirmation mail to the header's email, and the edit actions rewrite the page items. The
 * repository is swapped for the developer one in init before any stream is observed, so both
 * streams come from the same source. Closing is signalled by sending SubmitCompleted on events.
 */
package app.completeprofile

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.mvi.BaseViewModel
import app.completeprofile.data.DeveloperProfileRepository
import app.completeprofile.data.ProfileRepository
import app.completeprofile.data.RemoteProfileRepository
import app.completeprofile.model.CancelAction
import app.completeprofile.model.ContinueAction
import app.completeprofile.model.EditEmailAction
import app.completeprofile.model.OpenScreenAction
import app.completeprofile.model.ProfileAction
import app.completeprofile.model.ProfileDateItem
import app.completeprofile.model.ProfileHeaderItem
import app.completeprofile.model.ProfileItem
import app.completeprofile.model.ProfileState
import app.completeprofile.model.ProfileTextItem
import app.completeprofile.model.SubmitAction
import completeprofile.contract.ProfileSideEffect.Close as SubmitCompleted
import app.completeprofile.model.UpdateFieldAction
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import logging.Logger
import com.selrario.features.completeprofile.CompleteProfileDialogDestination
import com.chat.api.domain.model.UpdateUser
import com.utils.DateUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CompleteProfileViewModel(
    val appContext: Context,
    repository: RemoteProfileRepository,
    savedStateHandle: SavedStateHandle,
    val scope: AppCoroutineScope,
) : BaseViewModel<ProfileState, ProfileAction>(initialState(savedStateHandle.toRoute<CompleteProfileDialogDestination>())) {

    /**
     * Starts as the injected remote repository and is replaced in init when the route asks for
     * developer mode.
     */
    internal var repository: ProfileRepository = repository
    /**
     * Set only when the dialog opens on the email field page, and cleared by the first Cancel.
     */
    private var collectJob: Job? = null

    init {
        // The same route the constructor passed to initialState, read again for the developer
        // flag.
        val args = savedStateHandle.toRoute<CompleteProfileDialogDestination>()

        if (args.developerMode) {
            this.repository = DeveloperProfileRepository()
        }

        val state = stateFlow.value
        val currentItem = state.items[state.index]
        if (currentItem is ProfileTextItem) {
            // Observe the repository only while the email page is shown
            collectJob = this.repository.observe()
                .onEach { email ->
                    updateState {
                        val items = this.items.toMutableList()
                        val index = items.indexOfFirst { it is ProfileTextItem }
                        // Fills the field only while it is still empty, so typed text wins: a
                        // field at "" takes an emitted "a@b", but a field the user has typed into
                        // ignores it.
                        if (index != -1 && (items[index] as ProfileTextItem).email.isEmpty()) {
                            items[index] = (items[index] as ProfileTextItem).copy(email = email)
                        }
                        copy(items = items)
                    }
                }
                .launchIn(viewModelScope)
        }
        // The server's settings events (the email confirmed from the mail's link) are followed
        // for the dialog's whole life. A socket that cannot be opened only ends this stream; the
        // dialog works on without the live confirmation.
        this.repository.observeSettings()
            .onEach {
                // Runs before the check below, so a confirmation this handler records through
                // setState is seen in the same event.
                observeSocketSettings(it)
                // The confirm page has no button and the dialog can't be dismissed: once the email
                // is confirmed nothing is left to ask, and the dialog closes as after its last page.
                if (stateFlow.value.emailConfirmed) events.send(SubmitCompleted)
            }
            .catch { Logger.debug("settings channel closed: ${it.message}") }
            .launchIn(viewModelScope)
    }

    /** Lets the socket-settings handler change the state. */
    internal fun setState(reducer: ProfileState.() -> ProfileState) = updateState(reducer)

    override fun handleAction(action: ProfileAction) {
        super.handleAction(action)
        when (action) {
            CancelAction -> {
                // Only init starts this observation, so returning to the email page later does not
                // restart it.
                collectJob?.cancel()
                collectJob = null
                // The first page has none before it: back stays there.
                updateState { copy(index = maxOf(index - 1, 0)) }
            }

            SubmitAction -> {
                val state = stateFlow.value
                val index = state.index
                val item = state.items.getOrNull(index)
                // Submit does nothing on any other kind of page.
                if (item is ProfileDateItem) {
                    val date = if (item.dateRequired) {
                        // The birthday is sent only when the route required it; otherwise the
                        // three date fields go as null.
                        DateUtils.dateOfBirthday(item.birthday)
                    } else null
                    val sex = item.sex
                    // The sex goes as its lowercased enum name, and only when required and chosen.
                    val sexStr = if (item.sexRequired && sex != null) {
                        sex.name.lowercase()
                    } else null
                    val update = UpdateUser(
                        sex = sexStr,
                        birthday = date?.day?.toString(),
                        birthmonth = date?.month?.toString(),
                        birthyear = date?.year?.toString()
                    )
                    // Launched in the injected scope rather than viewModelScope, which is
                    // cancelled when this view model is cleared, so the update can outlive the
                    // dialog.
                    scope.launch { repository.updateUser(update) }

                    val current = stateFlow.value
                    // With pages [date, header, field] and index 0, Submit moves to 1; a dialog
                    // holding only the date page closes instead.
                    if (current.index != current.items.lastIndex) {
                        // Here index is the local read at submit time, not the state's field.
                        updateState { copy(index = index + 1) }
                    } else {
                        val event = SubmitCompleted
                        Logger.debug("sendEvent $event")
                        // send suspends, so it runs in a coroutine.
                        viewModelScope.launch { events.send(event) }
                    }
                }
            }

            ContinueAction -> {
                val state = stateFlow.value
                val headerItem = state.items.firstOrNull { it is ProfileHeaderItem } as? ProfileHeaderItem
                // With no header, or a header whose label is still null, Continue neither advances
                // nor sends.
                val email = headerItem?.label ?: return
                updateState { copy(index = index + 1) }
                // The page advances at once; the mail request runs afterwards and does not hold
                // the page.
                viewModelScope.launch { repository.sendEmailConfirmation(email) }
            }

            is EditEmailAction -> updateState {
                copy(
                    items = items.map { item ->
                        // The header's label is the email Continue sends, so it follows the field.
                        if (item is ProfileTextItem) item.copy(email = action.value) else if (item is ProfileHeaderItem) item.copy(label = action.value) else item
                    }
                )
            }
            is UpdateFieldAction -> updateState {
                copy(
                    items = items.mapIndexed { index, item ->
                        when (item) {
                            is ProfileDateItem -> if (index == this.index) {
                                item.copy(
                                    birthday = action.value.birthday ?: item.birthday,
                                    sex = action.value.sex ?: item.sex
                                )
                            } else item
                            else -> item
                        }
                    }
                )
            }

            is OpenScreenAction -> updateState { copy(index = items.indexOf(action.value)) }
        }
    }

    companion object {
        /**
         * Builds the page list in a fixed order: the date page first, then the email pages.
         */
        private fun initialState(args: CompleteProfileDialogDestination): ProfileState {
            val items = mutableListOf<ProfileItem>()
            val sex = args.requireSex
            val age = args.requireAge
            if (sex || age) {
                // A single date page serves both requirements, added when either sex or age is
                // required.
                items.add(ProfileDateItem(null, 24, sex, age, !sex))
            }

            val email = args.email
            val pendingVerification = args.emailConfirmationSent
            val state = args.canChangeEmail
            // The email pages appear when any one of the four email arguments is present.
            if (email != null || args.confirmPopupView != null || state != null || pendingVerification != null) {
                val canChangeEmail = state == true
                if (email == null) {
                    // With no known email the header starts with a null label; EditEmailAction
                    // fills it. The last argument records whether a date page comes before it.
                    items.add(ProfileHeaderItem(15, null, items.isNotEmpty()))
                    items.add(ProfileTextItem("", canChangeEmail))
                } else {
                    // For a known email the header is shown only when the email may be changed;
                    // otherwise the field page stands alone.
                    if (canChangeEmail) {
                        items.add(
                            ProfileHeaderItem(
                                14,
                                email,
                                items.isNotEmpty()
                            )
                        )
                    }
                    items.add(ProfileTextItem(email, canChangeEmail))
                }
            }

            // With a known email and no date page the dialog opens on the last page, the field:
            // [header, field] opens at index 1, [field] at 0. Every other case opens on the first
            // page.
            val index = if (email != null && !(sex || age)) items.lastIndex else 0

            return ProfileState(items = items, index = index)
        }
    }
}
