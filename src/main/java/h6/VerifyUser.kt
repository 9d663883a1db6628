/*
 * Sends an email as the lone "email_address" parameter for API verification, using only the master
 * token.
 */
package h6

internal suspend fun LoginRepository.verifyUser(
    masterToken: String,
    email: String
): Any {
    val headers = buildHeaders(
        authorizationToken = "",
        masterToken = masterToken
    )
    val params = hashMapOf<String, String>()
    params["email_address"] = email
    return api.verify(headers, params)
}
