/*
 * Holds mutable filter flags and a type for one user, starting at false and Unknown; two flags are
 * nullable.
 */
package com.services

data class VideochatUserFilterTypeModel(var markedAsSuspected: Boolean? = false,
                                        var silenced: Boolean = false,
                                        var markedAsFemale: Boolean? = false,
                                        var userType: VideochatUserType = VideochatUserType.Unknown)
