package com.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Receives the outcome of the unban purchase flow from [IabHelper].
 */
interface IabApiInterface {
    /** A purchase is paid and waits for the unban to be applied. */
    fun unbanPurchased(purchase: Purchase)

    /** A purchase was accepted but its payment is still pending. */
    fun pendingPurchase(purchase: Purchase)

    /** The purchase flow ended with an error or was cancelled (response code 1). */
    fun purchaseFailed(billingResult: BillingResult)

    /** The formatted price of the unban product. */
    fun unbanPrice(price: String)
}
