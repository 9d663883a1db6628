/*
 * Logs out through the API, supplying only the master token for the headers.
 */
package h6

internal suspend fun ProfileRepository.logoutUser(
    masterToken: String
): Any = api.logout(buildHeaders(authorizationToken = "", masterToken = masterToken))
