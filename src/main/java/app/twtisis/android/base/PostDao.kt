/*
 * Room accessor that sets one bookmark flag value on every listed post id.
 */
package app.twtisis.android.base

import androidx.room.Dao
import androidx.room.Query

@Dao
interface PostDao {
    @Query("UPDATE posts SET is_bookmarked = :status WHERE id IN (:ids)")
    fun updateBookmarkStatus(ids: List<String>, status: Int)
}
