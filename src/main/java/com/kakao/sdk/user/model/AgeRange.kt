/*
 * Age bands, read and written as the range strings their @SerialName gives, such as 20~29 for
 * AGE_20_29; the last band, 90~, has no upper bound.
 */
package com.kakao.sdk.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 연령대
 */
@Serializable
enum class AgeRange {
    @SerialName("1~9")
    AGE_1_9,

    @SerialName("10~14")
    AGE_10_14,

    @SerialName("15~19")
    AGE_15_19,

    @SerialName("20~29")
    AGE_20_29,

    @SerialName("30~39")
    AGE_30_39,

    @SerialName("40~49")
    AGE_40_49,

    @SerialName("50~59")
    AGE_50_59,

    @SerialName("60~69")
    AGE_60_69,

    @SerialName("70~79")
    AGE_70_79,

    @SerialName("80~89")
    AGE_80_89,

    @SerialName("90~")
    AGE_90_ABOVE
}
