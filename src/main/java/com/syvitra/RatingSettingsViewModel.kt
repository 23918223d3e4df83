package com.syvitra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Carries RatingSettings' decision to ask for a review to the activity, which observes it and
 * starts the review flow.
 */
class RatingSettingsViewModel : ViewModel() {
    private val _showRating = MutableLiveData(false)
    val showRating: LiveData<Boolean> = _showRating

    /**
     * May be called from the rating timer's thread, so the value is posted.
     */
    fun updateData(show: Boolean) {
        _showRating.postValue(show)
    }
}
