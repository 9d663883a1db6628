/*
 * Builds a new header map on each call from fixed JSON and device values, AppConfig's UDID, client
 * id and demo flag, and the two optional tokens.
 */
package app.viewmodel

import c6.AppConfig
import java.util.HashMap

/**
 * The repositories' shared request headers.
 */
abstract class BaseRepository {
    fun buildHeaders(
        authorizationToken: String = "",
        masterToken: String = ""
    ): HashMap<String, String> {
        val headers = hashMapOf<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Accept"] = "application/json"
        headers["X-App-Device-Type"] = "android"
        headers["X-App-Ver"] = "1.0.0"
        headers["X-App-Code-Ver"] = "1.2.2"
        // These are read on every call, so a later change to AppConfig reaches the next request.
        headers["UDID"] = AppConfig.UDID
        headers["AmsClientID"] = AppConfig.AMSCLIENTID

        if (AppConfig.IS_DEMO_APP) {
            headers["X-App-Demo-Token"] = "YOUR_DEMO_TOKEN"
        }

        // An empty token, the default, leaves the header out rather than sending it blank.
        if (authorizationToken.isNotEmpty()) {
            headers["Authorization"] = authorizationToken
        }

        if (masterToken.isNotEmpty()) {
            headers["AmsMasterToken"] = masterToken
        }

        return headers
    }
}
