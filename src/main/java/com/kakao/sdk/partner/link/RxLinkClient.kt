package com.kakao.sdk.partner.link

import android.content.Context
import com.kakao.sdk.link.RxLinkClient
import com.kakao.sdk.link.model.LinkResult
import com.kakao.sdk.network.ApiFactory
import com.kakao.sdk.network.rxKapi
import com.kakao.sdk.network.RxOperations
import com.kakao.sdk.template.model.DefaultTemplate
import io.reactivex.rxjava3.core.Single

/**
 * Returns a new [LinkResult] instance created by using a [templateId] from Kakao server in RxJava Way.
 *
 * @param context A context to start KakaoTalk app.
 * @param targetAppKey A app key of target app for which this link will be opened.
 * @param templateId The ID of a registered custom template.
 * @param templateArgs Extra parameters to replace in the template.
 * @param serverCallbackArgs Extra parameters for the server callback.
 *
 * @return A [LinkResult]'s [Single] instance. To get it from server, the returned [Single] must be subscribed.
 */
@JvmOverloads
fun RxLinkClient.customTemplateForPartner(context: Context, targetAppKey: String, templateId: Long, templateArgs: Map<String, String>? = null, serverCallbackArgs: Map<String, String>? = null): Single<LinkResult> {
  // partnerApi builds a new service instance on each access, and nothing is sent until the
  // returned Single is subscribed. Errors pass through handleApiError first, so the map below runs
  // only on a successful ValidationResult.
  return partnerApi.validateCustom(targetAppKey, templateId, templateArgs).compose(RxOperations.handleApiError()).map {
    // serverCallbackArgs are not part of the validation request; they are used only when building
    // the result, together with the same targetAppKey that was validated.
    linkIntentClient.linkResultFromResponse(context, it, serverCallbackArgs, targetAppKey)
  }
}

/**
 * Returns a new [LinkResult] instance created by using a [defaultTemplate] from Kakao server in RxJava Way.
 *
 * @param context A context to start KakaoTalk app.
 * @param targetAppKey A app key of target app for which this link will be opened.
 * @param defaultTemplate To create default templates, pass a link template object to [defaultTemplate].
 * @param serverCallbackArgs Extra parameters for the server callback.
 *
 * @return A [LinkResult]'s [Single] instance. To get it from server, the returned [Single] must be subscribed.
 */
@JvmOverloads
fun RxLinkClient.defaultTemplateForPartner(context: Context, targetAppKey: String, defaultTemplate: DefaultTemplate, serverCallbackArgs: Map<String, String>? = null): Single<LinkResult> {
  // Same order as the custom template: validate on the server, handle errors, then build the
  // result from the response.
  return partnerApi.validateDefault(targetAppKey, defaultTemplate).compose(RxOperations.handleApiError()).map {
    linkIntentClient.linkResultFromResponse(context, it, serverCallbackArgs, targetAppKey)
  }
}

/**
 * Returns a new [LinkResult] instance by using a [url] from Kakao server in RxJava Way.
 *
 * @param context A context to start KakaoTalk app.
 * @param targetAppKey A app key of target app for which this link will be opened.
 * @param url A url of the content you want to scrap.
 * @param templateId Optional ID of a registered template to apply.
 * @param templateArgs Extra parameters to replace in the template.
 * @param serverCallbackArgs Extra parameters for the server callback.
 *
 * @return A [LinkResult]'s [Single] instance. To get it from server, the returned [Single] must be subscribed.
 */
@JvmOverloads
fun RxLinkClient.scrapTemplateForPartner(context: Context, targetAppKey: String, url: String, templateId: Long? = null, templateArgs: Map<String, String>? = null, serverCallbackArgs: Map<String, String>? = null): Single<LinkResult> {
  // Retrofit skips null @Query values, so when templateId and templateArgs are null only the
  // target app key, the url and the fixed link_ver are sent.
  return partnerApi.validateScrap(targetAppKey, url, templateId, templateArgs).compose(RxOperations.handleApiError()).map {
    linkIntentClient.linkResultFromResponse(context, it, serverCallbackArgs, targetAppKey)
  }
}

/**
 * [RxPartnerLinkApi] for creating [LinkResult] by using [ApiFactory.rxKapi].
 */
private val RxLinkClient.partnerApi: RxPartnerLinkApi get() = ApiFactory.rxKapi.create(RxPartnerLinkApi::class.java)
