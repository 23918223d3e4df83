/*
 * Passes an untyped result on to the activity, using a case number fixed at construction, so one
 * class can serve as the completion callback for several unrelated asynchronous calls. Each case
 * casts the result to the type its caller delivers. It then hands the result to the activity's
 * interactor, view model or session logic. A result of another type makes the cast throw, so each
 * caller must pair a case number with the right result type; for example, cases 1, 3, 7 and 8
 * expect a Bitmap.
 */
package app.activity.handlers

import android.graphics.Bitmap

import com.selrario.MainActivity
import com.chat.api.domain.model.results.NetworkError
import com.model.ChatMessage
import com.services.FirebaseConfigModel
import com.utils.BitmapUtils

import app.ui.event.UpdateSelfMessage

class ActivityCallback(private val activity: MainActivity, private val caseId: Int) : Function1<Any?, Unit> {

        override operator fun invoke(result: Any?): Unit {
            when (caseId) {
                0 -> {
                    val self = result as ChatMessage.Self
                    // A message in state 2 is neither sent nor updated in the UI; every other
                    // state goes out.
                    if (self.state != 2) {
                        var messageForInterlocutor = self.messageText
                        // In state 1 the partner receives the original and the translation on two
                        // lines, so "Hi" and "Hola" become "Hi\nHola". The second argument always
                        // stays the untranslated text.
                        if (self.state == 1) {
                            messageForInterlocutor =
                                String.format("%s%s%s", self.messageText, "\n", self.messageTextTranslated)
                        }
                        activity.videoChatInteractor.sendChatMessage(messageForInterlocutor, self.messageText)
                        activity.chatViewModel.handleEvent(UpdateSelfMessage(self))
                    }
                }

                1 -> {
                    val bitmap = result as Bitmap
                    // Cut down to a fixed 160 by 160 before it joins the reported stack, whereas
                    // case 7 adds the bitmap unchanged.
                    val scaledBitmap = BitmapUtils.scaleBitmapWithResolution(bitmap, 160, 160)
                    activity.videoChatInteractor.addBitmapToReportedStack(scaledBitmap!!)
                }

                // Cases 2 and 4 and every unlisted case number act alike: the delivered config
                // goes to the interactor.
                2, 4 -> {
                    val firebaseConfigModel = result as FirebaseConfigModel
                    activity.videoChatInteractor.updateFirebaseSettings(firebaseConfigModel)
                }

                3 -> {
                    val previewBitmap = result as Bitmap
                    // The mirror flag is read when the bitmap arrives, not when the capture was
                    // requested.
                    activity.videoChatInteractor.updateDialogDataWithPreviewBitmap(
                        previewBitmap, activity.streamManager.isMirroredCamera
                    )
                }

                5 -> {
                    val error = result as NetworkError
                    MainActivity.logDebug(error.toString())
                    // The session is ended first; the error message is then reported through the
                    // login-closed path.
                    activity.endSession(true, false)
                    MainActivity.onLoginClosed(activity, error.message)
                }

                6 -> {
                    val navigationGuard = result as NavigationGuard
                    // NavigationCoroutine later casts this navigator to LoginRouteChecker, so that
                    // cast throws unless the stored guard is of that type.
                    activity.navigator = navigationGuard
                    activity.handleLoginPermissions(true)
                }

                7 -> {
                    activity.videoChatInteractor.addBitmapToReportedStack(result as Bitmap)
                }

                8 -> {
                    // The bitmap is center-cropped before compression; MainInteractorHandler
                    // requests this case when it must capture the local view live.
                    val bitmap = BitmapUtils.cropCenter(result as Bitmap)
                    val encodedBitmap = BitmapUtils.compressBitmapAndPackToBase64(bitmap)
                    activity.videoChatInteractor.addEncodedStringToReportedImages(encodedBitmap)
                }

                else -> {
                    val firebaseConfigModel = result as FirebaseConfigModel
                    activity.videoChatInteractor.updateFirebaseSettings(firebaseConfigModel)
                }
            }
        }
    }
