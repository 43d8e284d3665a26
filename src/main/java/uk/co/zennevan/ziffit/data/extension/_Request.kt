/*
 * Reads annotations from the Retrofit service method behind an OkHttp request, which it finds
 * through the request's Invocation tag.
 */
package uk.co.zennevan.ziffit.data.extension

import okhttp3.Request
import retrofit2.Invocation
import uk.co.zennevan.ziffit.data.util.api.annotation.Authentication

fun <T : Annotation> Request.getAnnotation(annotationClass: Class<T>): T? =
    this.tag(Invocation::class.java)?.method()?.getAnnotation(annotationClass)

fun Request.isAuthentication() =
    getAnnotation(Authentication::class.java) != null
