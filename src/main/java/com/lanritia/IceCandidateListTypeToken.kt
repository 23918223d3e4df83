/*
 * Captures the generic type List<IceCandidateData> so Gson can read a JSON array into that list.
 */
package com.lanritia

import com.google.gson.reflect.TypeToken

class IceCandidateListTypeToken : TypeToken<List<IceCandidateData>>()
