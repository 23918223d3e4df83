package com.chat.api.data.repository

import com.google.gson.reflect.TypeToken

/**
 * TypeToken subclass for proper generic type resolution during Gson deserialization
 */
class BadWordsRegularsToken : TypeToken<Array<String>>()
