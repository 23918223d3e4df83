package com.syvitra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Carries the decision of the rating settings to the screen: true when the rating popup should
 * be shown. Updates may come from any thread, so they are posted to the main thread.
 */
class RatingSettingsViewModel : ViewModel() {

    private val showRatingData = MutableLiveData(false)

    val showRating: LiveData<Boolean> = showRatingData

    fun updateData(show: Boolean) {
        showRatingData.postValue(show)
    }
}
