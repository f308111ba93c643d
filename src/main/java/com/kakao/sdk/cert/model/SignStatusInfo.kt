package com.kakao.sdk.cert.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 전자서명 요청 상태 정보
 *@property txId 전자서명 요청을 식별하기 위해 서버로부터 응답받은 트랜잭션 ID
 *@property requestedAt 전자서명 요청 시각
 *@property requestExpiredAt 전자서명 요청 만료 시각
 *@property signedAt 전자서명 완료 시각
 * */
@Serializable
data class SignStatusInfo(
    @SerialName("tx_id")
    val txId: String,
    @SerialName("requested_at")
    @Contextual
    val requestedAt: Date?,
    @SerialName("request_expired_at")
    @Contextual
    val requestExpiredAt: Date?,
    @SerialName("signed_at")
    @Contextual
    val signedAt: Date?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in this order and createFromParcel reads them back in the same order,
        // so any change must be made on both sides.
        parcel.writeString(txId)
        parcel.writeSerializable(requestedAt)
        parcel.writeSerializable(requestExpiredAt)
        parcel.writeSerializable(signedAt)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignStatusInfo> {

            // txId is non-null when written, so the !! holds; null dates round-trip as null.
            override fun createFromParcel(parcel: Parcel): SignStatusInfo =
                SignStatusInfo(
                    parcel.readString()!!,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?
                )

            override fun newArray(size: Int): Array<SignStatusInfo?> = arrayOfNulls(size)
        }
    }
}
