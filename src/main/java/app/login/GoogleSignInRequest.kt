package app.login

import android.app.Activity

/**
 * The user asked to sign in with Google from [activity], which hosts the sign-in flow.
 */
data class GoogleSignInRequest(val activity: Activity) : LoginAction
