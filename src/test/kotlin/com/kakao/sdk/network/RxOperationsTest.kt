/*
 * Checks RxOperations.translateError: an HTTP error whose JSON body has an unrecognized code
 * becomes an ApiError with the Unknown cause, while I/O failures and HTTP errors with non-JSON
 * bodies come back as the same object, and an ExceptionWrapper yields the exception it holds.
 */
package com.kakao.sdk.network

import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class RxOperationsTest {
    /**
     * Builds a Retrofit HttpException from a status and a JSON-typed body, the form translateError
     * parses.
     */
    private fun httpError(status: Int, body: String) =
        HttpException(Response.error<Any>(status, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun anUnknownCodeIsUnknown() {
        val unknown = RxOperations.translateError(httpError(400, """{"code":-9999,"msg":"new"}""")) as ApiError
        assertEquals(ApiErrorCause.Unknown, unknown.reason)
    }

    @Test
    fun networkFailuresPassThroughAndWrappedErrorsAreUnwrapped() {
        val failure = IOException("connection refused")
        assertSame(failure, RxOperations.translateError(failure))
        val origin = IllegalStateException("from an interceptor")
        assertSame(origin, RxOperations.translateError(ExceptionWrapper(origin)))
        val notJson = httpError(502, "<html>bad gateway</html>")
        assertSame(notJson, RxOperations.translateError(notJson))
    }
}
