/*
 * Logs in by passing the caller's map unchanged to the API, using only the master token.
 */
package h6

import java.util.HashMap

internal suspend fun LoginRepository.userLogin(
    masterToken: String,
    loginData: HashMap<String, Any>
): Any {
    val headers = buildHeaders(
        authorizationToken = "",
        masterToken = masterToken
    )
    return api.login(headers, loginData)
}
