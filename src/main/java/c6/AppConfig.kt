package c6

/**
 * The app's settings. BASE_URL is the server that ApiService calls.
 */
object AppConfig {
    var UDID = ""
    var AMSCLIENTID = ""
    var IS_DEMO_APP = false
    var BASE_URL = "http://localhost:8080/"
}
