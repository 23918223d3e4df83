/*
 * Reacts to login results from VideoChatInteractor by updating the activity's logged-in UI, ending
 * the session and steering navigation. Success paths record revenue by country, handle login
 * permissions, or navigate to a ban destination or an update dialog. A failure ends the session
 * and starts a relogin timer. Navigation goes through the activity's navigator, which these
 * methods cast to LoginRouteChecker to reach its nav controller, so that navigator must be one.
 */
package app.activity.handlers

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.ui.event.UserKicked
import route.currentRouteBase
import app.videochat.ui.NavLambdas
import com.billing.IabApi
import com.selrario.MainActivity
import com.selrario.features.fenterio.FenteRioDestination
import com.selrario.features.updateapp.UpdateAppDialogDestination
import com.lanritia.BanModel
import com.lanritia.VideoChatInteractor
import com.services.FirebaseConfig
import com.services.VideochatUserRequireFieldsModel
import com.utils.FirebaseAnalitycsUtils
import config.session.FacebookSession
import fenterio.FenteRioMapper
import kotlinx.coroutines.launch
import navigator.LoginRouteChecker

public class MainUserLoginHandler(@JvmField public val activity: MainActivity) : VideoChatInteractor.UserLoginHandler {
    override fun onUpdateRequested() {
        // Fetches the remote config; the follow-up runs in the ActivityCallback built with 9.
        FirebaseConfig.fetchConfig(ActivityCallback(this.activity, 9));
    }

    /**
     * Closing the login view needs no handling here.
     */
    public override fun onUserLoginClosed(state: VideoChatInteractor.SocialLoginState) {
    }

    public override fun onUserLoginFail(fail: String?, state: VideoChatInteractor.SocialLoginState) {
        // The logged-in UI is reset only for DefaultLogin failures, while the session end and the
        // relogin timer apply to every state.
        if (state == VideoChatInteractor.SocialLoginState.DefaultLogin) {
            this.activity.setLoggedInUi(false, false);
        }

        this.activity.endSession(true, false);
        this.activity.videoChatInteractor.reloginWithTimer();
    }

    public override fun onUserLoginKicked() {
        this.activity.setLoggedInUi(false, false);
        this.activity.chatViewModel.handleEvent(UserKicked);
    }

    /**
     * The socialLoginState value is not used; only the activity's social login flags are applied.
     */
    public override fun onUserLoginShowLoginView(socialLoginState: Long) {
        MainActivity.applySocialLoginFlags(this.activity);
    }

    public override fun onUserLoginSuccess(state: VideoChatInteractor.SocialLoginState) {
        FirebaseAnalitycsUtils.updateRevenueByCountryCode(this.activity.videoChatInteractor.chatServerUserCountry.countryCode);
        if (state == VideoChatInteractor.SocialLoginState.DefaultLogin) {
            this.activity.setLoggedInUi(false, true);
            // Login permissions are handled only when the Facebook token is not valid or analytics
            // is enabled, and then only while the activity reports that it is navigating.
            if (!FacebookSession.getInstance().tokenValid || FacebookSession.getInstance().analyticsEnabled) {
                if (this.activity.isNavigating()) {
                    this.activity.handleLoginPermissions(false);
                }
            }
        }
    }

    public override fun onUserLoginSuccessWithBan(banModel: BanModel) {
        // Pending purchases are retried even for a banned user, and the session ends before the
        // ban destination built from banModel is opened.
        IabApi.shared().retryPendingPurchases();
        this.activity.setLoggedInUi(false, true);
        this.activity.endSession(false, false);
        // Navigation runs in a coroutine on the activity's lifecycle scope, so it is cancelled if
        // that lifecycle is destroyed first.
        this.activity.lifecycleScope.launch {
            val navigator = this@MainUserLoginHandler.activity.navigator as LoginRouteChecker
            val destination: FenteRioDestination = FenteRioMapper.createDestination(banModel)
            @Suppress("UNCHECKED_CAST")
            val options = navOptions(NavLambdas(8) as NavOptionsBuilder.() -> Unit)
            navigator.navController.navigate(destination, options)
        }
    }

    public override fun onUserLoginSuccessWithUpdateView() {
        this.activity.setLoggedInUi(false, true);
        // The current route base is compared with the class name of FenteRioDestination, so the
        // update dialog never opens over the ban screen.
        if ((this.activity.navigator as LoginRouteChecker).navController.currentRouteBase == FenteRioDestination::class.java.getName()) {
            return
        }
        val navigator = this.activity.navigator
        val url: String = this.activity.videoChatInteractor.originModel.url
        (navigator as LoginRouteChecker).navController.navigate(UpdateAppDialogDestination(url));
    }

    public override fun onVideochatUserRequireFieldsModel(videochatUserRequireFieldsModel: VideochatUserRequireFieldsModel) {
        // The VPN check wins: with both flags set only checkVPNStatus runs, and with neither set
        // nothing happens.
        if (videochatUserRequireFieldsModel.isRequireCheckVPN) {
            this.activity.videoChatInteractor.checkVPNStatus();
        } else if (videochatUserRequireFieldsModel.isRequireCheckGeoLocation) {
            this.activity.checkLocationPermission();
        }
    }
}
