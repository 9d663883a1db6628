/*
 * Retrofit interface for the app server's user and bookmark calls. Every call is a suspend
 * function taking a header map, and most also take a map that Gson writes as the JSON body. The
 * user calls return Any, so Gson decodes their answers into maps, lists, strings or numbers, and
 * callers cast them. A non-2xx answer makes the suspend call throw retrofit2.HttpException instead
 * of returning.
 */
package g6

import c6.AppConfig
import ei.BookmarkResponse
import java.util.ArrayList
import java.util.HashMap
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The app server's calls: headers from BaseRepository.buildHeaders, maps sent as JSON bodies.
 */
interface ApiService {
    @POST("user/register")
    suspend fun register(@HeaderMap headers: HashMap<String, String>, @Body params: HashMap<String, String>): Any

    @POST("user/verify")
    suspend fun verify(@HeaderMap headers: HashMap<String, String>, @Body params: HashMap<String, String>): Any

    @POST("user/login")
    suspend fun login(@HeaderMap headers: HashMap<String, String>, @Body loginData: HashMap<String, Any>): Any

    @GET("user/profile")
    suspend fun getUserProfile(@HeaderMap headers: HashMap<String, String>): Any

    @POST("user/change-password")
    suspend fun changePassword(@HeaderMap headers: HashMap<String, String>, @Body passwordData: HashMap<String, String>): Any

    @POST("user/update")
    suspend fun updateUserDetails(@HeaderMap headers: HashMap<String, String>, @Body userData: HashMap<String, String>): Any

    @POST("user/logout")
    suspend fun logout(@HeaderMap headers: HashMap<String, String>): Any

    @POST("bookmarks/add")
    suspend fun addBookmark(@HeaderMap headers: HashMap<String, String>, @Body bookmarks: HashMap<String, ArrayList<String>>): BookmarkResponse

    @POST("bookmarks/remove")
    suspend fun removeBookmarks(@HeaderMap headers: HashMap<String, String>, @Body bookmarks: HashMap<String, ArrayList<String>>): BookmarkResponse

    /**
     * create() reads AppConfig.BASE_URL at the moment it is called, so the URL must be set first
     * and must end with a slash, as Retrofit requires; relative paths such as user/register are
     * appended to it.
     */
    companion object {
        /** Builds the service against the server at AppConfig.BASE_URL. */
        fun create(): ApiService = Retrofit.Builder()
            .baseUrl(AppConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
