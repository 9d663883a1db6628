/*
 * Robolectric tests for the repositories against an AppServer on a local port, with
 * AppConfig.BASE_URL pointed at it before ApiService.create. Calls go over real HTTP, so a server
 * error comes back as retrofit2.HttpException. loggedIn registers a user and logs in, returning
 * the token that the authorised calls send; every call also sends the master token, which the
 * server requires.
 */
package h6

import androidx.room.Room
import app.twtisis.android.base.AppDatabase
import app.twtisis.android.network.response.AuthorData
import appserver.AppServer
import c6.AppConfig
import f6.PageEntity
import g6.ApiService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private val server = AppServer()
    /**
     * BASE_URL must be set before create, which reads it once when building Retrofit.
     */
    private val api = AppConfig.run {
        BASE_URL = server.url
        ApiService.create()
    }
    private val login = LoginRepository(api)
    private val master = "master"

    /**
     * JUnit makes a new instance per test, so each test gets its own server and store, stopped
     * here.
     */
    @After
    fun stop() = server.close()

    private fun loggedIn(): String = runBlocking {
        login.registerUser(master, "ann@example.com", "secret")
        (login.userLogin(master, hashMapOf("email_address" to "ann@example.com", "password" to "secret")) as Map<*, *>)["token"] as String
    }

    @Test
    fun buildHeadersSendsTokensOnlyWhenGivenAndTheDemoHeaderOnlyInDemo() {
        // Without tokens and outside demo mode, only the seven fixed headers are present.
        assertEquals(setOf("Content-Type", "Accept", "X-App-Device-Type", "X-App-Ver", "X-App-Code-Ver", "UDID", "AmsClientID"),
            login.buildHeaders().keys)
        AppConfig.IS_DEMO_APP = true
        val headers = login.buildHeaders("token", master)
        // The flag is reset at once because AppConfig is one process-wide object that the other
        // tests share.
        AppConfig.IS_DEMO_APP = false
        assertEquals(listOf("token", master, "YOUR_DEMO_TOKEN"), listOf("Authorization", "AmsMasterToken", "X-App-Demo-Token").map(headers::get))
    }

    @Test
    fun loginCallsRegisterVerifyLogInAndReadTheProfile() = runBlocking<Unit> {
        val token = loggedIn()
        assertEquals("ann@example.com", (login.verifyUser(master, "ann@example.com") as Map<*, *>)["email_address"])
        assertEquals("0", (login.getUserProfile(token, master) as Map<*, *>)["register_type"])
        // A wrong password makes the server answer status 400, which Retrofit turns into
        // HttpException.
        assertThrows(HttpException::class.java) {
            runBlocking { login.userLogin(master, hashMapOf("email_address" to "ann@example.com", "password" to "wrong")) }
        }
    }

    @Test
    fun profileCallsUpdateChangePasswordAndLogOut() = runBlocking<Unit> {
        val token = loggedIn()
        val profile = ProfileRepository(api)
        assertEquals("Ann", (profile.updateUserDetails(token, master, hashMapOf("first_name" to "Ann")) as Map<*, *>)["first_name"])
        profile.changePassword(token, master, hashMapOf("old_password" to "secret", "new_password" to "better"))
        profile.logoutUser(master)
        // The profile is still readable with the same token after logoutUser.
        assertEquals("Ann", (login.getUserProfile(token, master) as Map<*, *>)["first_name"])
        // Only the new password is accepted now; the old one would make this login throw.
        login.userLogin(master, hashMapOf("email_address" to "ann@example.com", "password" to "better"))
    }

    @Test
    fun bookmarkCallsSetTheLocalFlagsOnlyAfterTheServerAnswers() = runBlocking<Unit> {
        // allowMainThreadQueries lets the blocking DAO update run on the test thread.
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        // Rows are inserted with flag 0, and flags() lists them by id, so [1, 1, 0] means posts 1
        // and 2 are bookmarked.
        database.openHelper.writableDatabase.execSQL("INSERT INTO posts VALUES ('1', 0), ('2', 0), ('3', 0)")
        fun flags() = database.openHelper.readableDatabase.query("SELECT is_bookmarked FROM posts ORDER BY id")
            .use { cursor -> List(cursor.count) { cursor.moveToNext(); cursor.getInt(0) } }
        val splash = SplashRepository(api, database, null)
        val token = loggedIn()
        splash.addBookmark(token, master, hashMapOf("post_ids" to arrayListOf("1", "2")))
        assertEquals(listOf(1, 1, 0), flags())
        splash.removeBookmarks(token, master, hashMapOf("post_ids" to arrayListOf("1")))
        assertEquals(listOf(0, 1, 0), flags())
        assertThrows(HttpException::class.java) {
            runBlocking { splash.addBookmark("bad token", master, hashMapOf("post_ids" to arrayListOf("3"))) }
        }
        // The rejected token fails on the server before any local update, so post 3 stays at 0.
        assertEquals(listOf(0, 1, 0), flags())
    }

    @Test
    fun mapsAStoredPageWithItsAuthor() {
        val page = SplashRepository(api, null, null)
            .toGetAllPagesResponseList(PageEntity(pageId = 7, authorId = 3, authorName = "Ann", authorAvatar = "ann.png"))
        // The mapping copies pageId to id, builds the author from authorId as a string, name and
        // avatar with email null, and turns a null postCount into 0.
        assertEquals(7, page.id)
        assertEquals(AuthorData("3", null, "Ann", "ann.png"), page.author)
        assertEquals(0, page.postCount)
    }
}
