/*
 * Holds a user's profile along with hand-written Parcel serialization, so it can be passed between
 * Android components. writeToParcel writes every field in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must always change
 * together. Nullable non-string values are preceded by an int flag (0 absent, 1 present), lists by
 * their size, and enums by their name. The nested Age, ValidationErrors, Relations, Counters,
 * NewCounters and Meta types follow the same pattern and are written inline into the same parcel.
 * isSameUser compares users by id alone.
 */
package com.chat.api.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Date

/**
 * Every parameter has a default, so an empty constructor call gives a placeholder user with id -1,
 * UNDEFINED sex and default nested groups.
 */
data class SocialNetworkUser(
    val id: Long = -1,
    val firstName: String? = null,
    val lastName: String? = null,
    val sex: SocialNetworkSex = SocialNetworkSex.UNDEFINED,
    val alias: String? = null,
    val city: String? = null,
    val cityId: Long? = null,
    val country: String? = null,
    val profilePath: String? = null,
    val premium: Boolean = false,
    val hasAvatar: Boolean = false,
    val croppedAvatar: String? = null,
    val about: String? = null,
    val relations: String? = null,
    val nativeCity: String? = null,
    val fbId: String? = null,
    val vkId: String? = null,
    val banned: Boolean? = null,
    val lastMessage: MessageModel? = null,
    val lastMessages: List<MessageModel>? = null,
    val linkedLoginProviders: List<SocialURL> = emptyList(),
    val age: Age = Age(),
    val validationErrors: ValidationErrors? = null,
    val route: String? = null,
    val messagesData: MessagesData = MessagesData(),
    val relationData: Relations = Relations(),
    val counters: Counters = Counters(),
    val newCounters: NewCounters = NewCounters(),
    val meta: Meta = Meta(),
) : Parcelable {

    /**
     * True only when all four checks pass: a first name, an id other than the -1 default, a known
     * sex and a cropped avatar; a default-constructed user fails every one.
     */
    fun isModelCompletedForConversation(): Boolean {
        return firstName != null
            && id != -1L
            && sex != SocialNetworkSex.UNDEFINED
            && croppedAvatar != null
    }

    /**
     * The order here is the wire format: createFromParcel reads positionally, so inserting,
     * removing or reordering a write without the same change there shifts every later read onto
     * the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // Stored as the enum name rather than index or string, and restored with valueOf, so the
        // reading side needs an entry with the same name.
        parcel.writeString(sex.name)
        parcel.writeString(alias)
        parcel.writeString(city)
        parcel.apply {
            // Null is written as a single 0, while 42 is written as 1 followed by 42L; the reader
            // checks the flag before it decides whether to read a long.
            if (cityId == null) writeInt(0) else {
                writeInt(1)
                writeLong(cityId)
            }
        }
        parcel.writeString(country)
        parcel.writeString(profilePath)
        // Booleans go out as ints, 1 for true and 0 for false, and are read back as "not zero".
        parcel.writeInt(if (premium) 1 else 0)
        parcel.writeInt(if (hasAvatar) 1 else 0)
        parcel.writeString(croppedAvatar)
        parcel.writeString(about)
        parcel.writeString(relations)
        parcel.writeString(nativeCity)
        parcel.writeString(fbId)
        parcel.writeString(vkId)
        parcel.apply {
            // Three states need two slots: null writes 0, while true or false writes 1 followed by
            // 1 or 0.
            if (banned == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (banned) 1 else 0)
            }
        }
        parcel.apply {
            if (lastMessage == null) writeInt(0) else {
                writeInt(1)
                // The message writes its own fields inline into this parcel right after the flag,
                // so its reader must consume exactly what it writes here.
                lastMessage.writeToParcel(this, flags)
            }
        }
        parcel.apply {
            // A null list writes only 0; a list of three writes 1, 3, then three message records,
            // so an empty list stays distinct from null.
            if (lastMessages == null) writeInt(0) else {
                writeInt(1)
                writeInt(lastMessages.size)
                lastMessages.forEach { it.writeToParcel(this, flags) }

            }
        }
        parcel.apply {
            // No presence flag, because the list is non-null: the size comes first, then each
            // provider's enum name, which is read back with valueOf.
            writeInt(linkedLoginProviders.size)
            linkedLoginProviders.forEach { parcel.writeString(it.name) }
        }
        parcel.apply {
            // Non-null nested objects get no flag; they append their fields directly, and the same
            // fixed position is read back by Age.CREATOR.
            age.writeToParcel(this, flags)
        }
        parcel.apply {
            if (validationErrors == null) writeInt(0) else {
                writeInt(1)
                validationErrors.writeToParcel(this, flags)
            }
        }
        parcel.writeString(route)
        parcel.apply {
            messagesData.writeToParcel(this, flags)
        }
        parcel.apply {
            relationData.writeToParcel(this, flags)
        }
        parcel.apply {
            counters.writeToParcel(this, flags)
        }
        parcel.apply {
            newCounters.writeToParcel(this, flags)
        }
        parcel.apply {
            meta.writeToParcel(this, flags)
        }
    }

    /**
     * Optional age together with optional birth day, month and year, each serialized with its own
     * presence flag.
     */
    data class Age(
        val age: Int? = null,
        val birthDay: Int? = null,
        val birthMonth: Int? = null,
        val birthYear: Int? = null
    ) : Parcelable {
        /**
         * Returns null unless day, month and year are all present; otherwise it builds a date at
         * the start of that day in the default time zone, for example day 15, month 3, year 1990
         * sets MONTH to 2, since Calendar months count from 0.
         */
        fun getDate(): Date? {
            return if (isDetailsNull()) {
                null
            } else {
                val calendar = Calendar.getInstance()
                // clear() resets the hour, minute and other fields first, so the result depends
                // only on the three date parts set below.
                calendar.clear()
                calendar.set(Calendar.YEAR, birthYear ?: 0)
                calendar.set(Calendar.MONTH, (birthMonth ?: 1) - 1)
                calendar.set(Calendar.DAY_OF_MONTH, birthDay ?: 1)
                calendar.time
            }
        }

        /**
         * True if any birth part is missing, whatever age holds, so getDate returns null for
         * partial dates.
         */
        fun isDetailsNull(): Boolean {
            return birthDay == null
                || birthMonth == null
                || birthYear == null
        }

        /**
         * Four flag-and-value pairs in the order age, day, month, year; null writes only 0, so a
         * record takes 4 to 8 ints.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                if (age == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(age)
                }
            }
            parcel.apply {
                if (birthDay == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(birthDay)
                }
            }
            parcel.apply {
                if (birthMonth == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(birthMonth)
                }
            }
            parcel.apply {
                if (birthYear == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(birthYear)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Age> {
            override fun createFromParcel(parcel: Parcel): Age {
                // Kotlin evaluates arguments left to right, so each flag read is followed at once
                // by its value read, in field order.
                return Age(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Age?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * One nullable string; writeString already carries null, so no separate flag is written.
     */
    data class ValidationErrors(
        val alias: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(alias)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ValidationErrors> {
            override fun createFromParcel(parcel: Parcel): ValidationErrors {
                return ValidationErrors(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ValidationErrors?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Four non-null booleans, always written as exactly four ints.
     */
    data class Relations(
        val inSubscribers: Boolean = false,
        val inSubscriptions: Boolean = false,
        val inFavorites: Boolean = false,
        val inBlockedUsers: Boolean = false
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(if (inSubscribers) 1 else 0)
                writeInt(if (inSubscriptions) 1 else 0)
                writeInt(if (inFavorites) 1 else 0)
                writeInt(if (inBlockedUsers) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Relations> {
            /**
             * Any nonzero int reads back as true, in the order subscribers, subscriptions,
             * favorites, blocked.
             */
            override fun createFromParcel(parcel: Parcel): Relations {
                return Relations(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Relations?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * imageCount defaults to -1 while the other three counts default to 0.
     */
    data class Counters(
        val friendsCount: Int = 0,
        val subscribersCount: Int = 0,
        val imageCount: Int = -1,
        val subscriptionsCount: Int = 0
    ) : Parcelable {
        /**
         * Four raw ints with no flags, since all fields are non-null; the reader takes them back
         * in this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(friendsCount)
                writeInt(subscribersCount)
                writeInt(imageCount)
                writeInt(subscriptionsCount)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Counters> {
            override fun createFromParcel(parcel: Parcel): Counters {
                return Counters(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Counters?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class NewCounters(
        val newMessagesCount: Int = 0,
        val newFavoritedYouCount: Int = 0,
        val newSubscribersCount: Int = 0,
        val newFriendsCount: Int = 0
    ) : Parcelable {
        /**
         * Same layout as Counters: four non-null ints in declaration order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(newMessagesCount)
                writeInt(newFavoritedYouCount)
                writeInt(newSubscribersCount)
                writeInt(newFriendsCount)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NewCounters> {
            override fun createFromParcel(parcel: Parcel): NewCounters {
                return NewCounters(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<NewCounters?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Four flags and an int position, serialized in five fixed slots.
     */
    data class Meta(
        val selected: Boolean = false,
        val inProgress: Boolean = false,
        val changed: Boolean = false,
        val position: Int = 0,
        val loadingMore: Boolean = false
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (selected) 1 else 0)
            parcel.writeInt(if (inProgress) 1 else 0)
            parcel.writeInt(if (changed) 1 else 0)
            // position is the one raw int, written between changed and loadingMore; the reader
            // must leave it unconverted at the fourth slot.
            parcel.writeInt(position)
            parcel.writeInt(if (loadingMore) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                // Slots one to three and five become booleans through "not zero", while slot four
                // stays the raw position.
                return Meta(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialNetworkUser> {
        override fun createFromParcel(parcel: Parcel): SocialNetworkUser {
            // Reads in writeToParcel's order and passes values positionally to the constructor, so
            // a new field needs its read inserted at the matching argument position. The sex and
            // provider names use !! and valueOf, which throw if the slot is null or names no
            // entry.
            return SocialNetworkUser(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                SocialNetworkSex.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() != 0 },
                parcel.run { if (readInt() == 0) null else MessageModel.CREATOR.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else
                    List(readInt()) { MessageModel.CREATOR.createFromParcel(this) }
                },
                List(parcel.readInt()) { SocialURL.valueOf(parcel.readString()!!) },
                Age.CREATOR.createFromParcel(parcel),
                parcel.run { if (readInt() == 0) null else
                    ValidationErrors.CREATOR.createFromParcel(this) },
                parcel.readString(),
                MessagesData.CREATOR.createFromParcel(parcel),
                Relations.CREATOR.createFromParcel(parcel),
                Counters.CREATOR.createFromParcel(parcel),
                NewCounters.CREATOR.createFromParcel(parcel),
                Meta.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Parcelable arrays start filled with nulls and are populated by the caller.
         */
        override fun newArray(size: Int): Array<SocialNetworkUser?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Equal ids are enough, so two snapshots of one user with different profile data still match, and
 * so do two default users, which both have id -1.
 */
infix fun SocialNetworkUser.isSameUser(other: SocialNetworkUser): Boolean = id == other.id
