/*
 * Retrofit endpoint that fetches an installation id with GET; the repository calls it only when no
 * id is cached.
 */
package uk.co.zennevan.ziffit.data.authentication

import retrofit2.Response
import retrofit2.http.GET
import uk.co.zennevan.ziffit.data.authentication.model.data.InstallationIdDto

interface AuthenticationWebService {

  @Deprecated("Deprecated")
  @GET("installationId")
  suspend fun requestInstallationIdAsync(): Response<InstallationIdDto>

}
