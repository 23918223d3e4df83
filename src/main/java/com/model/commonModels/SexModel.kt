/*
 * Returns the other SexModel value: MALE becomes FEMALE, FEMALE becomes MALE.
 */
package com.model.commonModels

public fun SexModel.nextSex(): SexModel = when (this) {
    SexModel.MALE -> SexModel.FEMALE
    SexModel.FEMALE -> SexModel.MALE
}
