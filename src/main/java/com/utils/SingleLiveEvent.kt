package com.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * MutableLiveData that passes only non-null values to its observers;
 * [reset] clears the current value.
 *
 * @param T used object for observing
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Observers are wrapped so null values, such as the one set by reset, never reach them.
        super.observe(
            owner,
            Observer<T> { value -> value?.let { observer.onChanged(it) } },
        )
    }

    @MainThread
    override fun setValue(t: T?) {
        super.setValue(t)
    }

    @MainThread
    fun reset(): SingleLiveEvent<T> {
        // Observers are notified, but the null is filtered out, so they see nothing.
        value = null
        return this
    }
}
