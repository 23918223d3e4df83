/*
 * Checks chat messages against a configurable set of regular expressions and records matching
 * sequences. Each message joins a shared window of the latest three. While a match is flagged, the
 * window's concatenation is added to a per-user list or replaces its last entry. Readers get that
 * list trimmed to six entries.
 */
package com.utils

import java.util.regex.Pattern

object ExplicitWordsDataSource {

    private val currentBadWordsModel = BadWordsModel()
    private var badWordsByUserList = ArrayList<String>()

    private var explicitWordRegulars: Array<String> = arrayOf()

    fun isExplicitText(messageText: String): Boolean {
        // With no patterns configured, nothing is tracked and every text counts as clean.
        if (ExplicitWordsDataSource.explicitWordRegulars.isEmpty()) return false

        // ignore blank strings
        if (messageText.isEmpty() || messageText.trim { it <= ' ' }.isEmpty()) {
            return false
        }
        this.currentBadWordsModel.badWordsArray.add(messageText)
        val isExplicitWordInSequence = handleMessage(messageText)
        val size = 3
        if (isExplicitWordInSequence) {
            this.currentBadWordsModel.isBadWordInSequence = isExplicitWordInSequence
        }

        // Trimming after the add keeps at most three messages, so a fourth drops the oldest:
        // [a,b,c] plus d becomes [b,c,d].
        if (this.currentBadWordsModel.badWordsArray.size > size) {
            this.currentBadWordsModel.badWordsArray.removeAt(0)
        }

        if (this.currentBadWordsModel.isBadWordInSequence) {
            if (!this.currentBadWordsModel.isAddedForSend) {
                badWordsByUserList.add(this.currentBadWordsModel.makeConcatenateForAllWords())
            } else {
                replaceLast(this.currentBadWordsModel.makeConcatenateForAllWords())
            }
            // Once the window holds exactly three messages, the current sequence is ended with
            // resetSequence.
            if (this.currentBadWordsModel.badWordsArray.size == size) this.currentBadWordsModel.resetSequence()
        }
        // Returns whether this message itself matched, not whether a sequence is still flagged.
        return isExplicitWordInSequence
    }

    private fun replaceLast(s: String) {
        if (badWordsByUserList.size == 0) {
            badWordsByUserList.add(s)
            return
        }
        badWordsByUserList[badWordsByUserList.size - 1] = s
    }

    fun setupExplicitWordRegulars(regulars: Array<String>) {
        ExplicitWordsDataSource.explicitWordRegulars = regulars
    }


    fun getCurrentUserExplicitWords(): ArrayList<String> {
        val currentMessages = ArrayList<String>()
        // The trim is permanent: with 8 entries, the first 2 are dropped for good and the last 6
        // are kept; callers get a copy.
        if (badWordsByUserList.size > 6) {
            badWordsByUserList =
                ArrayList(badWordsByUserList.subList(badWordsByUserList.size - 6, badWordsByUserList.size))
        }
        for (i in 0 until badWordsByUserList.size) {
            currentMessages.add(badWordsByUserList[i])
        }
        return currentMessages
    }

    private fun handleMessage(message: String): Boolean {
        var explicitDetected = false
        // Each pattern is compiled on every call and searched anywhere in the text; the first hit
        // stops the loop.
        for (exWord in explicitWordRegulars) {
            val p = Pattern.compile(exWord)
            if (p.matcher(message).find()) {
                explicitDetected = true
                break
            }
        }
        return explicitDetected
    }

    fun clear() {
        if (this.currentBadWordsModel.isBadWordInSequence) this.currentBadWordsModel.resetSequence()
        badWordsByUserList = ArrayList()
    }

}
