/*
 * Writes NumberPicker's private mSelectionDividerHeight field by reflection; if that field is
 * absent or the write throws, the picker is left unchanged.
 */
package com.utils.extensions

import android.widget.NumberPicker

fun NumberPicker.setDividerHeight(height: Int) {
    val pickerFields = NumberPicker::class.java.declaredFields
    for (pf in pickerFields) {
        if (pf.name == "mSelectionDividerHeight") {
            pf.isAccessible = true
            try {
                pf.set(this, height)
            } catch (e: java.lang.Exception) {
            }
            break
        }
    }
}
