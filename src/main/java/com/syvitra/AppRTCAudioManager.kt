/*
 * Sets up call audio in start, re-routes it in updateAudioDeviceState whenever a headset plug
 * broadcast arrives, and undoes it in stop. start saves the mode, speakerphone and microphone mute
 * before changing them, and stop writes those saved values back. The running flag turns repeated
 * start or stop calls into no-ops. The route is applied through the communication-device API on
 * Android 12 and later, and through the speakerphone and SCO switches before that. Instances come
 * only from create, which keeps the application context.
 */
package com.syvitra

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Routes the call audio while a chat runs: takes audio focus for voice communication, puts the
 * system in communication mode and picks the output, preferring a Bluetooth headset, then a wired
 * one, then the loudspeaker (the earpiece is offered but never chosen for video calls). Plugging
 * or unplugging a wired headset re-evaluates the route. On Android 12+ a missing Bluetooth
 * permission is reported once through onRequireBluetoothPermission; until it is granted,
 * Bluetooth headsets are not used.
 */
class AppRTCAudioManager private constructor(
    private val context: Context,
    private val onRequireBluetoothPermission: () -> Unit,
) {

    enum class AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Set by start and cleared by stop, so route changes after stop are not reported.
     */
    private var events: ((AudioDevice, Set<AudioDevice>) -> Unit)? = null
    private var running = false
    /**
     * These defaults are never restored as they stand, because stop returns early unless start has
     * run and overwritten them.
     */
    private var savedMode = AudioManager.MODE_NORMAL
    private var savedSpeakerphone = false
    private var savedMicrophoneMute = false
    private var focusRequest: AudioFocusRequest? = null
    /**
     * Never reset, so the permission callback fires at most once per instance, even across several
     * start and stop cycles.
     */
    private var bluetoothPermissionRequested = false

    /**
     * Any ACTION_HEADSET_PLUG broadcast, whether a plug or an unplug, reruns the full device
     * evaluation.
     */
    private val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateAudioDeviceState()
        }
    }

    /** Starts managing the audio; events gets the chosen device and all available ones. */
    @Suppress("DEPRECATION")
    fun start(events: (AudioDevice, Set<AudioDevice>) -> Unit) {
        if (running) return
        running = true
        this.events = events
        // Read before the lines below change the mode and mute; otherwise stop would restore the
        // call settings instead of the earlier ones.
        savedMode = audioManager.mode
        savedSpeakerphone = audioManager.isSpeakerphoneOn
        savedMicrophoneMute = audioManager.isMicrophoneMute

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build()
                )
                .build()
            audioManager.requestAudioFocus(request)
            // Kept so that stop abandons the same request object it was granted with.
            focusRequest = request
        } else {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isMicrophoneMute = false

        ContextCompat.registerReceiver(
            context, headsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The evaluation below still runs while the permission is missing; it simply ignores
        // Bluetooth outputs.
        if (!hasBluetoothPermission() && !bluetoothPermissionRequested) {
            bluetoothPermissionRequested = true
            onRequireBluetoothPermission()
        }
        updateAudioDeviceState()
    }

    /** Gives the audio back: the mode, speaker and microphone state from before start, and focus. */
    @Suppress("DEPRECATION")
    fun stop() {
        if (!running) return
        running = false
        events = null
        // Once the receiver is gone, later plug events no longer reroute audio.
        context.unregisterReceiver(headsetReceiver)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.clearCommunicationDevice()
        } else {
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
        }
        // Restored after the routing is cleared and before the mode.
        audioManager.isSpeakerphoneOn = savedSpeakerphone
        audioManager.isMicrophoneMute = savedMicrophoneMute
        audioManager.mode = savedMode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
            focusRequest = null
        } else {
            audioManager.abandonAudioFocus(null)
        }
    }

    /**
     * Below Android 12 no runtime permission is needed, so this returns true there.
     */
    private fun hasBluetoothPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED

    @Suppress("DEPRECATION")
    private fun updateAudioDeviceState() {
        // A broadcast delivered after stop changes nothing.
        if (!running) return
        val outputs = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        // Only the first matching output counts: with wired headphones and a USB headset both
        // attached, whichever the system lists first is used.
        val wired = outputs.firstOrNull {
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                it.type == AudioDeviceInfo.TYPE_USB_HEADSET
        }
        // Without the permission, Bluetooth is treated as absent, so it is neither offered nor
        // selected.
        val bluetooth = if (hasBluetoothPermission()) outputs.firstOrNull { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO } else null

        // Insertion order reports speaker first, then earpiece, wired and Bluetooth.
        val available = linkedSetOf(AudioDevice.SPEAKER_PHONE)
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) available.add(AudioDevice.EARPIECE)
        if (wired != null) available.add(AudioDevice.WIRED_HEADSET)
        if (bluetooth != null) available.add(AudioDevice.BLUETOOTH)

        // Example: Bluetooth SCO and wired both present gives BLUETOOTH; wired only gives
        // WIRED_HEADSET; neither gives SPEAKER_PHONE.
        val selected = when {
            bluetooth != null -> AudioDevice.BLUETOOTH
            wired != null -> AudioDevice.WIRED_HEADSET
            else -> AudioDevice.SPEAKER_PHONE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val target = when (selected) {
                AudioDevice.BLUETOOTH -> bluetooth
                // The wired output is matched to a communication device by type alone; if nothing
                // matches, target is null and the route is cleared.
                AudioDevice.WIRED_HEADSET -> audioManager.availableCommunicationDevices.firstOrNull { it.type == wired?.type }
                else -> audioManager.availableCommunicationDevices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
            }
            if (target != null) audioManager.setCommunicationDevice(target) else audioManager.clearCommunicationDevice()
        } else {
            audioManager.isSpeakerphoneOn = selected == AudioDevice.SPEAKER_PHONE
            if (selected == AudioDevice.BLUETOOTH) {
                audioManager.startBluetoothSco()
                audioManager.isBluetoothScoOn = true
            } else {
                audioManager.stopBluetoothSco()
                audioManager.isBluetoothScoOn = false
            }
        }
        // Invoked on every evaluation, even when the selection has not changed.
        events?.invoke(selected, available)
    }

    companion object {
        @JvmStatic
        fun create(context: Context, onRequireBluetoothPermission: () -> Unit): AppRTCAudioManager =
            AppRTCAudioManager(context.applicationContext, onRequireBluetoothPermission)
    }
}
