package com.chat.api.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The chat-list state of a user: the last message, how many are unread, and whether the row is
 * selected. A fresh instance has no last message and reports it as new.
 */
data class MessagesData(
    val lastMessage: MessageModel? = null,
    val newMessagesCount: Int = 0,
    val isLastMessageNew: Boolean = true,
    val isLastMessageFromCurrentUser: Boolean = false,
    val isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (lastMessage == null) writeInt(0) else {
                writeInt(1)
                lastMessage.writeToParcel(this, flags)
            }
        }
        parcel.writeInt(newMessagesCount)
        parcel.writeInt(if (isLastMessageNew) 1 else 0)
        parcel.writeInt(if (isLastMessageFromCurrentUser) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessagesData> {
        override fun createFromParcel(parcel: Parcel): MessagesData {
            return MessagesData(
                parcel.run { if (readInt() == 0) null else MessageModel.CREATOR.createFromParcel(this) },
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MessagesData?> {
            return arrayOfNulls(size)
        }
    }
}
