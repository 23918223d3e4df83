/*
 * Adapts one delegate object to many unrelated interfaces, and each method picks its behaviour by
 * casting the delegate to the type it needs. The byte-reading methods pull from an InputStream
 * delegate, and encode copies a stream into a file through a pooled buffer. The task listeners
 * pass results into a coroutine continuation or a function. The billing callbacks report purchase
 * outcomes to analytics and can start an unban job. The kind field changes nothing except
 * toString.
 */
package app.dispatch

import coil3.Image
import coil3.memory.MemoryCache
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.activity.handlers.ActivityCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.billing.IabApi
import com.billing.IabApiInterface
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.manager.RequestManagerFragment
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.selrario.MainActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.utils.FirebaseAnalitycsUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Optional
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import network.VideoChatUnbanJob as UnbanPurchaseJob
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Kind 18 is the handle a SlidingPanelView gives its activity (delegate: the panel view), and
 * kind 21 the application module handed to SingletonComponentHolder (delegate: the application).
 * The delegate's real type depends on kind; each method casts it to the type it needs, so calling
 * a method that doesn't match the kind throws ClassCastException.
 */
class DelegatingHolder(@JvmField val delegate: Any, val kind: Int) :
    L.h, Converter<Any?, Any?>, Encoder<Any?>, i0.g,
    IabApiInterface, OnFailureListener, OnSuccessListener<Any?>, app.layout.PanelInterface {

    constructor(context: Context) : this(a2.a_2(context, 1), 12)

    override fun c(): Int {
        // Reads two bytes as a big-endian unsigned 16-bit value; the left f() runs first, so bytes
        // 0x12 then 0x34 give 0x1234 (4660), and a stream that ends early throws from f().
        return (f().toInt() shl 8) or f().toInt()
    }

    override fun clear() {}

    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        // A null from the delegate converter becomes Optional.empty, so callers always receive an
        // Optional rather than null.
        return Optional.ofNullable((delegate as Converter<Any?, Any?>).convert(body))
    }

    override fun f(): Short {
        // read() yields 0..255 or -1, so the returned Short is never negative, and end of stream
        // throws instead of leaking -1.
        val read = (delegate as InputStream).read()
        if (read == -1) {
            throw i0.g.EndOfFileException()
        }
        return read.toShort()
    }

    override fun g(key: MemoryCache.Key): MemoryCache.Value? {
        // Every lookup misses here, i answers false, getSize stays 0 and h and clear do nothing,
        // so only j passes anything on to the delegate.
        return null
    }

    override fun getSize(): Long {
        return 0L
    }

    override fun h(size: Long) {}

    override fun i(key: MemoryCache.Key): Boolean {
        return false
    }

    override fun j(key: MemoryCache.Key, image: Image, extras: Map<*, *>, size: Long) {
        (delegate as L.g).c(key, image, extras, size)
    }

    override fun encode(data: Any, file: File, options: Options): Boolean {
        val inputStream = data as InputStream
        val arrayPool = delegate as ArrayPool
        // The 64 KiB buffer is borrowed from the pool and handed back in finally, whether the copy
        // succeeds or throws IOException.
        val buffer = arrayPool.get(65536, ByteArray::class.java)
        var fileOutputStream: OutputStream? = null
        try {
            try {
                fileOutputStream = FileOutputStream(file)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, read)
                }
                fileOutputStream.close()
                return true
            } catch (e: IOException) {
                // Logs only when DEBUG level (3) is enabled for this tag; the caller learns of the
                // failure through the false result either way.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                }
                return false
            }
        } finally {
            try {
                fileOutputStream?.close()
            } catch (ignored: IOException) {
            }
            arrayPool.put(buffer)
        }
    }

    override fun onFailure(exception: Exception) {
        // Wrapping the exception makes the suspended coroutine resume by throwing it.
        val result = Result.failure<Any?>(exception)
        (delegate as Continuation<Any?>).resumeWith(result)
    }

    override fun onSuccess(result: Any?) {
        (delegate as (Any?) -> Unit).invoke(result)
    }

    override fun pendingPurchase(purchase: Purchase) {
        FirebaseAnalitycsUtils.pendingPurchase((delegate as MainActivity).applicationContext)
    }

    override fun purchaseFailed(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val activity = delegate as MainActivity
        // Response code 1 is counted as a cancel and any other code as a failure; code 7 also asks
        // IabApi to consume inventory again.
        if (responseCode == 1) {
            FirebaseAnalitycsUtils.cancelPurchase(activity.applicationContext)
        } else {
            FirebaseAnalitycsUtils.failPurchase(activity.applicationContext)
        }
        if (billingResult.responseCode == 7) {
            IabApi.shared().consumeInventoryIfNeedAgain()
        }
    }

    override fun skip(total: Long): Long {
        // A negative request skips nothing and returns 0.
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            val stream = delegate as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // When skip makes no progress, one read tells a stall from end of stream: a byte
            // counts as skipped and -1 stops. For example, with total 10, skip gives 4 and then 0,
            // read returns a byte and skip gives 5, so the result is 10.
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        return total - remaining
    }

    override fun toString(): String {
        return when (this.kind) {
            // Only kinds 5, 19 and 20 add the delegate to the text; for kind 5 the delegate "abc"
            // gives <abc>.
            5 -> "<" + (delegate as String) + ">"
            19 -> super.toString() + "{fragment=" + (delegate as RequestManagerFragment) + "}"
            20 -> super.toString() + "{fragment=" + (delegate as SupportRequestManagerFragment) + "}"
            else -> super.toString()
        }
    }

    override fun unbanPrice(price: String) {
    }

    override fun unbanPurchased(purchase: Purchase) {
        val activity = delegate as MainActivity
        FirebaseAnalitycsUtils.maybeDetectBrokenPurchase(purchase, activity.getUserState().originalUserRegistrationJson)
        val banModel = activity.getUserState().banModel
        // Without a ban model no unban request is sent.
        if (banModel != null) {
            val networkManager = activity.networkManager
            var banId = banModel.banData.banID
            val successCallback = DispatchAction(20, activity, purchase)
            val errorCallback = ActivityCallback(activity, 5)
            val obfuscatedAccountId = purchase.accountIdentifiers?.obfuscatedAccountId
            if (obfuscatedAccountId != null) {
                // The account id set on the purchase takes precedence over the stored ban id.
                val parsedId = obfuscatedAccountId.toLongOrNull()
                // A non-numeric account id keeps the stored ban id, while "42" replaces it with
                // 42.
                if (parsedId != null) {
                    banId = parsedId
                }
            }
            // If the ban id is 0 after both sources are checked, no job is launched.
            if (banId != 0L) {
                val job = UnbanPurchaseJob(networkManager, purchase, banId, successCallback, errorCallback)
                // The job runs in the network manager's dispatchers scope; success goes to the
                // DispatchAction and errors go to the ActivityCallback.
                networkManager.dispatchers.launch { job.run() }
                return
            }
        }
    }
}
