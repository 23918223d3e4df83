/*
 * Reads the volume of the call's audio stream and reports it to a VolumeCallback. That stream is
 * Bluetooth SCO while SCO is on and the voice call stream otherwise. The constructor reports the
 * starting level once. Each restartVolumeJob call then schedules a fresh read on the main thread,
 * which replaces any read still pending.
 */
package app.call

import android.content.Context
import android.media.AudioManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import call.VolumeContentObserver
import org.webrtc.managers.VolumeCallback

class VolumeController(val context: Context, private val volumeCallback: VolumeCallback) {
    private val scope: CoroutineScope
    private var streamType = 0
    var maxVolume = 0
        private set
    private var volumeJob: Job? = null
    var contentObserver: VolumeContentObserver? = null
    var isRegistered = false

    init {
        scope = CoroutineScope(Dispatchers.Main)
        // readCurrentVolume also sets maxVolume, so it is filled before volumeAtStart runs.
        volumeCallback.volumeAtStart(readCurrentVolume())
    }

    /**
     * Besides returning the level, this updates streamType and maxVolume as side effects.
     */
    fun readCurrentVolume(): Int {
        // Stream 6 is Bluetooth SCO, stream 0 is the voice call stream
        streamType = if ((context.getSystemService("audio") as AudioManager).isBluetoothScoOn) {
            6
        } else {
            0
        }
        val audioManager = context.getSystemService("audio") as AudioManager
        val currentVolume = audioManager.getStreamVolume(streamType)
        maxVolume = audioManager.getStreamMaxVolume(streamType)
        return currentVolume
    }

    // Cancels any pending read and reports the current volume again after a short delay
    fun restartVolumeJob() {
        val currentJob = volumeJob
        if (currentJob != null) {
            // Cancelling the earlier job means that several calls within 100 ms produce only one
            // report, from the last call.
            currentJob.cancel(null)
        }
        volumeJob = scope.launch {
            kotlinx.coroutines.delay(100L)
            val audioManagerSCO = context.getSystemService("audio") as AudioManager
            // SCO state is checked again because it can change between calls; maxVolume is not
            // refreshed here.
            streamType = if (audioManagerSCO.isBluetoothScoOn) 6 else 0

            val vol = (context.getSystemService("audio") as AudioManager).getStreamVolume(streamType)
            volumeCallback.volumeChanged(vol)
        }
    }
}
