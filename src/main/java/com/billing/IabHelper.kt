/*
 * Wraps the Play Billing client around one one-time in-app product, the one whose id is
 * AppConstants.unbanAction. initBilling must run first: it builds the client and stores the
 * context and callback interface. On a successful connection it loads that product's details into
 * unbanDetails and checks existing purchases. purchaseUnban launches the purchase flow only once
 * those details exist. Results from onPurchasesUpdated and from purchase queries both go through
 * handlePurchase, which reports the purchase to IabApiInterface and cancels or schedules a
 * notification. The caller then passes the purchase to consumeAndAcknowledge, which acknowledges
 * and then consumes it.
 */
package com.billing

import app.config.AppConstants
import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.syvitra.NotificationManager

class IabHelper : PurchasesUpdatedListener, ConsumeResponseListener {
    var TAG = "IabHelper2"

    /**
     * Becomes true whenever setup finishes, even with an error response code, so it does not mean
     * the client is usable; purchaseUnban checks billingClient.isReady instead.
     */
    var isConnected = false

    /**
     * Stays null until a product details query succeeds; while it is null, purchaseUnban does
     * nothing.
     */
    var unbanDetails: ProductDetails? = null

    /**
     * Assigned only in initBilling; calling any method that uses the client before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient

    var iabApiInterface: IabApiInterface? = null
    /**
     * Holds a single INAPP entry, so each product details query asks only for the unban product.
     */
    private val productList = listOf(
        QueryProductDetailsParams.Product.newBuilder().setProductId(AppConstants.unbanAction)
            .setProductType(BillingClient.ProductType.INAPP).build()
    )

    lateinit var context: Context

    /**
     * Consumption waits for the acknowledgement callback to report OK. A purchase that is already
     * acknowledged goes straight to consumption. If acknowledgement fails, the purchase is left as
     * it is.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                    result : BillingResult -> acknowledgePurchaseResult(this, purchase,result)
            }
        } else {
            consumePurchase(purchase)
        }
    }

    private fun consumePurchase(purchase: Purchase) {
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(
            purchase.purchaseToken
        ).build()
        // The outcome arrives in onConsumeResponse, which ignores it.
        billingClient.consumeAsync(consumeParams, this)
    }

    /**
     * Each returned purchase for the unban product goes to handlePurchase with the given
     * interface. The billing result is not checked, so an error with an empty list does nothing.
     */
    fun queryPurchases(iab: IabApiInterface?) {
        val params = QueryPurchasesParams.newBuilder().setProductType(
            BillingClient.ProductType.INAPP
        ).build()
        billingClient.queryPurchasesAsync(params) {  billingResult : BillingResult, purchases : MutableList<Purchase> ->
            onPurchasesQueried(
                this,
                iab,
                billingResult,
                purchases
            )
        }
    }

    fun queryProductDetails() {
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            productList
        ).build()
        billingClient.queryProductDetailsAsync(params) {  billingResult, productResult ->
            onProductDetailsLoaded(
                this,
                billingResult,
                productResult
            )
        }
    }

    fun endConnection() {
        billingClient.endConnection()
    }

    /**
     * Re-runs the purchase query with the interface stored by initBilling.
     */
    fun retryPendingPurchases() {
        queryPurchases(iabApiInterface)
    }

    fun initBilling(context: Context, iabApiInterface1: IabApiInterface) {
        iabApiInterface = iabApiInterface1
        this.context = context
        // With pending purchases enabled for one-time products, purchases in the PENDING state are
        // delivered too, and handlePurchase handles them.
        billingClient = BillingClient.newBuilder(context).setListener(this)
            .enableAutoServiceReconnection()
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                isConnected = false
            }

            // The connection flag is set before the response code is checked, so a failed setup
            // still marks the helper as connected.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                isConnected = true
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query product details here
                    queryProductDetails()
                    // Query for existing purchases
                    queryPurchases(iabApiInterface)
                }
            }
        })
    }

    /**
     * Purchases of other products are ignored. A user cancel and every other error both reach
     * purchaseFailed with the full result, so the callee can tell them apart only by the response
     * code.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (purchase.products.contains(AppConstants.unbanAction)) {
                    handlePurchase(purchase, iabApiInterface)
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user canceling the purchase flow.
            iabApiInterface?.purchaseFailed(billingResult)
        } else {
            // Handle any other error codes.
            iabApiInterface?.purchaseFailed(billingResult)
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, outToken: String) {
    }

    fun purchaseUnban(activity: Activity, developerPayload: String) {
        if (billingClient.isReady && unbanDetails != null) {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(
                    unbanDetails!!
                ).build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(developerPayload).build()

            billingClient.launchBillingFlow(activity, billingFlowParams)
        }
    }

    /**
     * The purchase is acknowledged first and consumed only after that step succeeds or was already
     * done.
     */
    fun consumeAndAcknowledge(purchase: Purchase) {
        acknowledgePurchase(purchase)
    }

    /**
     * A PURCHASED purchase cancels the pending-purchase notification before it is reported. A
     * PENDING purchase is reported and then a reminder is scheduled. Any other state is ignored.
     * Nothing here acknowledges or consumes the purchase; the caller does that through
     * consumeAndAcknowledge.
     */
    private fun handlePurchase(purchase: Purchase, iabApi: IabApiInterface?) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Purchase was made
            NotificationManager.cancelScheduledNotification(context, NotificationManager.pendingPurchaseRequestCode)
            iabApi?.unbanPurchased(purchase)
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            // Purchase was pending
            iabApi?.pendingPurchase(purchase)
            NotificationManager.schedulePendingPurchase(context)
        }
    }

    /**
     * These handlers take the helper as an explicit parameter and write back to it through that
     * parameter.
     */
    companion object {
        private fun acknowledgePurchaseResult(helper: IabHelper, purchase: Purchase, it: BillingResult) {
            if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                helper.consumePurchase(purchase)
            }
        }

        private fun onProductDetailsLoaded(
            helper: IabHelper,
            billingResult: BillingResult,
            productDetailsResult: QueryProductDetailsResult
        ) {
            // On a non-OK result, unbanDetails keeps its previous value. If several details match
            // the id, the last one wins.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Products were loaded successfully
                for (productDetails in productDetailsResult.productDetailsList) {
                    if (productDetails.productId == AppConstants.unbanAction) {
                        helper.unbanDetails = productDetails
                    }
                }
            }
        }


        private fun onPurchasesQueried(
            helper: IabHelper,
            iabApi: IabApiInterface?,
            billingResult: BillingResult,
            purchases: List<Purchase>
        ) {
            for (purchase in purchases) {
                if (purchase.products.contains(AppConstants.unbanAction)) {
                    helper.handlePurchase(purchase, iabApi)
                }
            }
        }
    }
}
