package uk.co.zennevan.ziffit.data.util.api.annotation

/**
 * Marks the service methods that obtain the access token itself; Request.isAuthentication reads
 * it at run time, so RetryInterceptor does not try to renew a token for these calls.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Authentication
