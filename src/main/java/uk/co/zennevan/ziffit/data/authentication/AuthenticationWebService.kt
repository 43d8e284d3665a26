package uk.co.zennevan.ziffit.data.authentication

import T8.x_2
import W8.f_2
import t7.e_2
import uk.co.zennevan.ziffit.data.authentication.model.data.InstallationIdDto

interface AuthenticationWebService {

  /**
   * Fetches the id from the "installationId" endpoint; the repository caches the result.
   */
  @e_2
  @f_2("installationId")
  suspend fun requestInstallationIdAsync(): x_2<InstallationIdDto>

}
