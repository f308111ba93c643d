package com.kakao.sdk.network

import java.io.IOException

/**
 * Carries an error out of an OkHttp interceptor, which may throw only IOException; [RxOperations.handleApiError]
 * and [ApiCallback] hand on the [origin].
 */
class ExceptionWrapper(val origin: Throwable) : IOException(origin)
