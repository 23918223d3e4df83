package com.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase

/**
 * The app's entry to in-app billing: one [IabHelper] shared by the activity, the ban screen and
 * the purchase callbacks. initInAppBillingConnection must run first (MainActivity.onCreate);
 * until then the calls that need the billing client do nothing.
 */
class IabApi private constructor() {

    private val helper = IabHelper()

    private var initialized = false

    /**
     * Connects to the billing service; once connected, the unban product and the owned purchases
     * are queried and reported to [listener].
     */
    fun initInAppBillingConnection(context: Context, listener: IabApiInterface) {
        helper.initBilling(context, listener)
        initialized = true
    }

    /** Reports the owned purchases again, so a paid unban that was not applied yet is handled. */
    fun queryPurchases() {
        if (!initialized) return
        helper.queryPurchases(helper.iabApiInterface)
    }

    /** Re-queries the owned purchases, which picks up pending ones that have since completed. */
    fun retryPendingPurchases() {
        if (!initialized) return
        helper.retryPendingPurchases()
    }

    /**
     * After a purchase failed because the item is already owned (code 7), the owned purchases are
     * queried again so the unban is applied and the purchase consumed, making it buyable again.
     */
    fun consumeInventoryIfNeedAgain() {
        if (!initialized) return
        helper.queryPurchases(helper.iabApiInterface)
    }

    /** Acknowledges and then consumes a purchase whose unban was applied. */
    fun consumeAndAcknowledge(purchase: Purchase) {
        if (!initialized) return
        helper.consumeAndAcknowledge(purchase)
    }

    /**
     * Starts the purchase flow for the unban product; [banId] is passed as the obfuscated
     * account id and read back when the purchase is applied.
     */
    fun purchaseUnban(activity: Activity, banId: String) {
        if (!initialized) return
        helper.purchaseUnban(activity, banId)
    }

    fun endConnection() {
        if (!initialized) return
        helper.endConnection()
    }

    companion object {
        private val instance = IabApi()

        @JvmStatic
        fun shared(): IabApi = instance
    }
}
