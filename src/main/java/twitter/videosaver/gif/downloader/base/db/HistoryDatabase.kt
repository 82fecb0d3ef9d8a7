/*
 * Declares a Room database for HistoryEntity rows at schema version 1, with no DAO accessor.
 */
package twitter.videosaver.gif.downloader.base.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.web.store.HistoryEntity

@Database(entities = [HistoryEntity::class], version = 1)
abstract class HistoryDatabase : RoomDatabase()
