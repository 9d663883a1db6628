/*
 * Fetches the user profile using both tokens and returns the untyped API result.
 */
package h6

internal suspend fun LoginRepository.getUserProfile(
    authorizationToken: String,
    masterToken: String
): Any = api.getUserProfile(buildHeaders(authorizationToken, masterToken))
