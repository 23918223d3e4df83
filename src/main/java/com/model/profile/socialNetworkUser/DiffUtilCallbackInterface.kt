package com.model.profile.socialNetworkUser

/**
 * Marks the models that the lists compare item by item. A list tells two versions of an item
 * apart by the model's own equals and hashCode, which each model overrides to say which of its
 * fields count (bitmaps and routes, for example, do not).
 */
interface DiffUtilCallbackInterface
