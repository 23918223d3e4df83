/*
 * Holds a photo count, not tied to the list's size, and a photos list that must be assigned before
 * it is read.
 */
package com.model.profile

import com.chat.api.data.model.PhotoApiModel as PhotoData

class Photos {

    var photosCount = 0
    lateinit var photos: List<PhotoData>

}
