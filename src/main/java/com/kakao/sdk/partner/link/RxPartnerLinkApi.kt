package com.kakao.sdk.partner.link

import com.kakao.sdk.link.model.ValidationResult
import com.kakao.sdk.template.model.DefaultTemplate
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A Retrofit API interface to construct [LinkResult] from a server.
 *
 * See [RxLinkClient.defaultTemplateForPartner], [RxLinkClient.customTemplateForPartner] and
 * [RxLinkClient.scrapTemplateForPartner].
 */
interface RxPartnerLinkApi {
  /**
   * Validates an [DefaultTemplate] with the given [targetAppKey].
   *
   * @param targetAppKey A app key of target app for which this link will be opened.
   * @param templateObject An object model of an [DefaultTemplate]
   *
   * @return An observable [ValidationResult].
   */
  @GET("/v2/api/kakaolink/talk/template/default?link_ver=4.0")
  fun validateDefault(
      @Query("target_app_key") targetAppKey: String,
      @Query("template_object") templateObject: DefaultTemplate
  ): Single<ValidationResult>


  /**
   * Validates a custom template with the given [targetAppKey] and [templateId].
   *
   * @param targetAppKey A app key of target app for which this link will be opened.
   * @param templateId The unique ID of a custom template
   * @param templateArgs Extra arguments to replace in the template
   *
   * @return An observable [ValidationResult].
   */
  @GET("/v2/api/kakaolink/talk/template/validate?link_ver=4.0")
  fun validateCustom(
      @Query("target_app_key") targetAppKey: String,
      @Query("template_id") templateId: Long,
      @Query("template_args") templateArgs: Map<String, String>? = null
  ): Single<ValidationResult>

  /**
   * Validates a scrap template extracted from the given content [url].
   *
   * @param targetAppKey A app key of target app for which this link will be opened.
   * @param url The url of the content you want to scrap
   * @param templateId Optional ID of a template to apply
   * @param templateArgs Extra arguments to replace in the template
   *
   * @return An observable [ValidationResult].
   */
  @GET("/v2/api/kakaolink/talk/template/scrap?link_ver=4.0")
  fun validateScrap(
      @Query("target_app_key") targetAppKey: String,
      @Query("request_url") url: String,
      @Query("template_id") templateId: Long? = null,
      @Query("template_args") templateArgs: Map<String, String>? = null
  ): Single<ValidationResult>
}
