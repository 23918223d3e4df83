package com.utils

import android.content.Context
import android.os.Bundle
import com.android.billingclient.api.Purchase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

/**
 * Analytics events of the purchase flow and the login through Firebase Analytics.
 */
object FirebaseAnalitycsUtils {

    // Firebase drops parameter values longer than 100 characters.
    private const val MAX_VALUE_LENGTH = 100

    @JvmStatic
    fun initiatePurchase(context: Context) = log(context, "purchase_initiated", Bundle())

    @JvmStatic
    fun purchase(context: Context) = log(context, FirebaseAnalytics.Event.PURCHASE, Bundle())

    @JvmStatic
    fun pendingPurchase(context: Context) = log(context, "purchase_pending", Bundle())

    @JvmStatic
    fun cancelPurchase(context: Context) = log(context, "purchase_canceled", Bundle())

    @JvmStatic
    fun failPurchase(context: Context) = log(context, "purchase_failed", Bundle())

    /**
     * Records the user's country as a user property, so revenue can be split by country. An
     * empty code leaves the property unchanged.
     */
    @JvmStatic
    fun updateRevenueByCountryCode(countryCode: String?) {
        if (countryCode.isNullOrEmpty()) return
        analytics()?.setUserProperty("country_code", countryCode)
    }

    /**
     * Records a completed unban purchase that cannot be tied to the user: the purchase is not in
     * the purchased state, or the registration carries no user id. Such a purchase is paid but may
     * never lift the ban, so it is reported with its order id.
     */
    @JvmStatic
    fun maybeDetectBrokenPurchase(purchase: Purchase, registration: JSONObject?) {
        val purchased = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        val userId = registration?.optString("UserId").orEmpty()
        if (purchased && userId.isNotEmpty()) return
        val params = Bundle()
        params.putString("order_id", cut(purchase.orderId.orEmpty()))
        params.putInt("purchase_state", purchase.purchaseState)
        params.putString("user_id", cut(userId))
        analytics()?.logEvent("broken_purchase", params)
    }

    /**
     * Records a login answer that matched no known case, with the start of the answer and the
     * registered user id, so broken logins can be found in the analytics.
     */
    @JvmStatic
    fun maybeDetectLoginBrokenState(data: String, registration: JSONObject?) {
        val params = Bundle()
        params.putString("login_data", cut(data))
        params.putString("user_id", cut(registration?.optString("UserId").orEmpty()))
        analytics()?.logEvent("login_broken_state", params)
    }

    private fun log(context: Context, event: String, params: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }

    // Events without a context use the context of the default Firebase app; nothing is sent
    // before Firebase is initialised.
    private fun analytics(): FirebaseAnalytics? {
        val app = try {
            FirebaseApp.getInstance()
        } catch (e: IllegalStateException) {
            return null
        }
        return FirebaseAnalytics.getInstance(app.applicationContext)
    }

    private fun cut(value: String): String = if (value.length > MAX_VALUE_LENGTH) value.substring(0, MAX_VALUE_LENGTH) else value
}
