/*
 * Room row of the posts table: a string primary key and an integer bookmark flag that defaults to
 * 0.
 */
package app.twtisis.android.base

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "posts")
data class PostEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "is_bookmarked") val isBookmarked: Int = 0,
)
