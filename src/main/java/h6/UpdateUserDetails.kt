/*
 * Sends edited user details with both tokens to the API and returns the untyped result.
 */
package h6

import java.util.HashMap

internal suspend fun ProfileRepository.updateUserDetails(
    authorizationToken: String,
    masterToken: String,
    userData: HashMap<String, String>
): Any = api.updateUserDetails(buildHeaders(authorizationToken, masterToken), userData)
