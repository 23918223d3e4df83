/*
 * Collects bad words for one sequence and joins them for sending, with flags for the sequence
 * state. resetSequence clears the list and both flags before the next sequence.
 */
package com.utils

class BadWordsModel {

    var badWordsArray = mutableListOf<String>()
    var isBadWordInSequence = false
    var isAddedForSend = false;

    fun makeConcatenateForAllWords() : String {
        var spannedBadWordBuild = ""
        for (i in badWordsArray.indices) {
            // Joins the words with newlines and no trailing separator, so [a, b] gives "a\nb". An
            // empty list yields an empty string but still sets isAddedForSend.
            spannedBadWordBuild = if (i == 0) {
                "${badWordsArray[i]}"
            } else {
                "${spannedBadWordBuild}\n${badWordsArray[i]}"
            }
        }

        isAddedForSend = true;

        return spannedBadWordBuild
    }

    fun resetSequence() {
        badWordsArray.clear()
        isBadWordInSequence = false
        isAddedForSend = false;
    }

}
