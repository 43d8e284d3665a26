package uk.co.zennevan.ziffit.data.authentication

import T8.x_2
import W8.a_2
import W8.f_2
import W8.o_2
import W8.p_2
import uk.co.zennevan.ziffit.data.authentication.model.data.AccessTokenDto
import uk.co.zennevan.ziffit.data.authentication.model.data.CredentialsDto
import uk.co.zennevan.ziffit.data.authentication.model.data.ForgotPasswordDto
import uk.co.zennevan.ziffit.data.authentication.model.data.NonceDto
import uk.co.zennevan.ziffit.data.authentication.model.data.OidcLoginRequestDto
import uk.co.zennevan.ziffit.data.util.api.annotation.Authentication

interface AuthenticationRemoteService {

    @f_2("v1/auth/oidc/nonce")
    suspend fun getOidcNonce(): x_2<NonceDto>

    @o_2("v1/auth/oidc/login")
    suspend fun oidcLogin(@a_2 dto: OidcLoginRequestDto): x_2<Unit?>

    @o_2("v1/auth/login")
    suspend fun login(@a_2 dto: CredentialsDto): x_2<Unit?>

    @o_2("v1/auth/password")
    suspend fun forgotPassword(@a_2 dto: ForgotPasswordDto): x_2<Unit?>

    /**
     * This shares the "v1/auth/token" path with refreshAccessToken, and only the request
     * annotation tells them apart. A path change must be made in both.
     */
    @Authentication
    @o_2("v1/auth/token")
    suspend fun requestAccessToken(): x_2<AccessTokenDto>

    @Authentication
    @p_2("v1/auth/token")
    suspend fun refreshAccessToken(): x_2<AccessTokenDto>

    @o_2("v1/auth/logout")
    suspend fun logout(): x_2<Unit?>

}
