/*
 * Declares a Retrofit GET call whose full address is the passed url and which returns the raw
 * body.
 */
package com.kakao.sdk.partner.friend.imageloader.network

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ImageDownloadService {
    @GET
    fun downloadImage(
            @Url imageUrl: String
    ): Call<ResponseBody>
}
