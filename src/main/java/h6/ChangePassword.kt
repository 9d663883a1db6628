/*
 * Forwards password-change data with both tokens to the API and returns its untyped result.
 */
package h6

import java.util.HashMap

internal suspend fun ProfileRepository.changePassword(
    authorizationToken: String,
    masterToken: String,
    passwordData: HashMap<String, String>
): Any = api.changePassword(buildHeaders(authorizationToken, masterToken), passwordData)
