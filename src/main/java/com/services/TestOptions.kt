/*
 * Carries a single nullable isPlanB flag, where null means no value was set.
 */
package com.services

data class TestOptions(var isPlanB: Boolean? = null)
