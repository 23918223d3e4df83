/*
 * Holds a single nullable adminTurn string, which stays null until a value is assigned.
 */
package com.services

data class TurnServersModel(var adminTurn: String? = null)
