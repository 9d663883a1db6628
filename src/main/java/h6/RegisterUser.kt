/*
 * Registers an email and password account. Every other registration field is filled with a blank
 * or fixed value.
 */
package h6

internal suspend fun LoginRepository.registerUser(
    masterToken: String,
    email: String,
    password: String
): Any {
    val headers = buildHeaders(
        authorizationToken = "",
        masterToken = masterToken
    )
    val params = hashMapOf<String, String>()
    params["email_address"] = email
    params["password"] = password
    params["first_name"] = ""
    params["last_name"] = ""
    // The register type is the fixed string "0". Name, phone and social fields are sent blank on
    // this path.
    params["register_type"] = "0"
    params["social_access_token"] = ""
    params["social_id"] = ""
    params["phone"] = ""
    return api.register(headers, params)
}
