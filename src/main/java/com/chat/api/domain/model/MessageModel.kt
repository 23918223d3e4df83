package com.chat.api.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One chat message. requestId is the client's id for a message it sent, so the echo from the
 * server can be matched; deleting marks a message whose removal is in progress.
 */
data class MessageModel(
    val id: Long = 0L,
    val content: String = "",
    val new: Boolean = true,
    val receiverId: Long = 0L,
    val senderId: Long = 0L,
    val date: Long = 0L,
    val requestId: String? = null,
    val deleting: Boolean = false
) : Parcelable {

    /**
     * Written in constructor order; CREATOR reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(content)
        parcel.writeInt(if (new) 1 else 0)
        parcel.writeLong(receiverId)
        parcel.writeLong(senderId)
        parcel.writeLong(date)
        parcel.writeString(requestId)
        parcel.writeInt(if (deleting) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageModel> {
        override fun createFromParcel(parcel: Parcel): MessageModel {
            return MessageModel(
                parcel.readLong(),
                parcel.readString().orEmpty(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MessageModel?> {
            return arrayOfNulls(size)
        }
    }
}
