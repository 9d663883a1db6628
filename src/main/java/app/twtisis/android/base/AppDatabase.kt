/*
 * Room database, version 1, over the posts table, with PostDao as its accessor and no exported
 * schema.
 */
package app.twtisis.android.base

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [PostEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun postDao(): PostDao
}
