/*
 * Removes bookmarks on the server, then sets the listed posts' local status to 0.
 */
package h6

import ei.BookmarkResponse
import java.util.HashMap

internal suspend fun SplashRepository.removeBookmarks(
    authorizationToken: String,
    masterToken: String,
    bookmarks: HashMap<String, ArrayList<String>>
): BookmarkResponse {
    val res = api.removeBookmarks(buildHeaders(authorizationToken, masterToken), bookmarks)
    // As when adding, the local update follows a successful call and needs both a "post_ids" key
    // and a database.
    bookmarks["post_ids"]?.let { ids ->
        database?.postDao()?.updateBookmarkStatus(ids, 0)
    }
    return res
}
