/*
 * Holds one user account record decoded with kotlinx.serialization, where most personal values sit
 * beside a nullable Boolean whose key ends in needs_agreement. The class has no logic of its own,
 * and the serializer generated by the plugin maps each JSON key to a constructor property and
 * back. Values of the AgeRange, Gender and Profile types are decoded through those imported user
 * model types.
 */
package com.kakao.sdk.partner.user.model

import com.kakao.sdk.partner.user.Constants
import com.kakao.sdk.user.model.AgeRange
import com.kakao.sdk.user.model.Gender
import com.kakao.sdk.user.model.Profile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each JSON key comes from one of three places: a literal SerialName string, a Constants value for
 * the last three properties, or the property name itself where no annotation is present, as with
 * profile, name, email, birthyear, birthday and gender. Every property is nullable but has no
 * default value, so the generated serializer treats each key as required unless the Json instance
 * in use lets missing nullable fields decode as null. As a data class, its equality, hashCode,
 * toString and copy are built from all of these constructor properties.
 */
@Serializable
data class PartnerAccount(
    /** profile 프로퍼티 동의 필요 여부 */
    @SerialName("profile_needs_agreement") val profileNeedsAgreement: Boolean?,

    /** profile nickname 프로퍼티 동의 필요 여부 */

    @SerialName("profile_nickname_needs_agreement") val profileNicknameNeedsAgreement: Boolean?,

    /** profile_image 프로퍼티 동의 필요 여부 */

    @SerialName("profile_image_needs_agreement") val profileImageNeedsAgreement: Boolean?,

    /** 프로필 정보 */
    val profile: Profile?,

    /** name 프로퍼티 동의 필요 여부 */
    @SerialName("name_needs_agreement") val nameNeedsAgreement: Boolean?,

    /** 사용자 이름 */
    val name: String?,

    /** email 프로퍼티 동의 필요 여부 */
    @SerialName("email_needs_agreement") val emailNeedsAgreement: Boolean?,

    /** 이메일 유효 여부 */
    @SerialName("is_email_valid") val isEmailValid: Boolean?,

    /** 이메일 인증 여부 */
    @SerialName("is_email_verified") val isEmailVerified: Boolean?,

    /** 이메일 */
    val email: String?,

    /** age_range 프로퍼티 동의 필요 여부 */
    @SerialName("age_range_needs_agreement") val ageRangeNeedsAgreement: Boolean?,

    /** 연령대 */
    @SerialName("age_range") val ageRange: AgeRange?,

    /** birthyear 프로퍼티 동의 필요 여부 */
    @SerialName("birthyear_needs_agreement") val birthyearNeedsAgreement: Boolean?,

    /** 출생 연도 */
    val birthyear: String?,

    /** birthday 프로퍼티 동의 필요 여부 */
    @SerialName("birthday_needs_agreement") val birthdayNeedsAgreement: Boolean?,

    /** 생일 */
    val birthday: String?,

    /** 생일의 구분 */
    @SerialName("birthday_type") val birthdayType: String?,

    /** 음력의 윤달 여부 */
    @SerialName("is_leap_month") val isLeapMonth: Boolean?,

    /** gender 프로퍼티 동의 필요 여부 */
    @SerialName("gender_needs_agreement") val genderNeedsAgreement: Boolean?,

    /** 성별 */
    val gender: Gender?,

    /** legal_name 프로퍼티 동의 필요 여부 */
    @SerialName("legal_name_needs_agreement") val legalNameNeedsAgreement: Boolean?,

    /** 법적 성명 */
    @SerialName("legal_name") val legalName: String?,

    /** legal_birth_date 프로퍼티 동의 필요 여부 */
    @SerialName("legal_birth_date_needs_agreement") val legalBirthDateNeedsAgreement: Boolean?,

    /** 법적 생년월일 */
    @SerialName("legal_birth_date") val legalBirthDate: String?,

    /** legal_gender 프로퍼티 동의 필요 여부 */
    @SerialName("legal_gender_needs_agreement") val legalGenderNeedsAgreement: Boolean?,

    /** 법적 성별 */
    @SerialName("legal_gender") val legalGender: Gender?,

    /** 전화번호 프로퍼티 동의 필요 여부 */
    @SerialName("phone_number_needs_agreement") val phoneNumberNeedsAgreement: Boolean?,

    /** 전화번호 */
    @SerialName("phone_number") val phoneNumber: String?,

    /** 사용자가 카카오톡에 가입했는지 유무 */
    @SerialName("is_kakaotalk_user") val isKakaotalkUser: Boolean?,

    /** DisplayID */
    @SerialName("display_id") val displayId: String?,

    /** is_korean 프로퍼티 동의 필요 여부 */
    @SerialName("is_korean_needs_agreement") val isKoreanNeedsAgreement: Boolean?,

    /** 한국인 여부 */
    @SerialName("is_korean") val isKorean: Boolean?,

    /** account_creation_date 프로퍼티 동의 필요 여부 */
    @SerialName(Constants.ACCOUNT_CREATION_DATE_NEEDS_AGREEMENT) val accountCreationDateNeedsAgreement: Boolean?,

    /** 카카오 계정 생성일 */
    @SerialName(Constants.ACCOUNT_CREATION_DATE) val accountCreationDate: String?,

    @SerialName(Constants.UNIFICATION_STATUS) val unificationStatus: Boolean?
)
