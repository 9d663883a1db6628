/*
 * Adds bookmarks on the server, then marks the same posts locally with status 1.
 */
package h6

import ei.BookmarkResponse
import java.util.ArrayList
import java.util.HashMap

internal suspend fun SplashRepository.addBookmark(
    authorizationToken: String,
    masterToken: String,
    bookmarks: HashMap<String, ArrayList<String>>
): BookmarkResponse {
    val response = api.addBookmark(buildHeaders(authorizationToken, masterToken), bookmarks)
    // This step runs only if the API call returns. A missing "post_ids" key or a null database
    // skips the local update.
    bookmarks["post_ids"]?.let { postIds ->
        database?.postDao()?.updateBookmarkStatus(postIds, 1)
    }
    return response
}
