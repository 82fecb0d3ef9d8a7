/*
 * Declares the Room database for WebHistoryItem rows at schema version 1, reached through
 * webHistoryDao, which returns a HistoryDao.
 */
package twitter.videosaver.gif.downloader.base.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.web.store.HistoryDao
import app.web.store.WebHistoryItem

@Database(entities = [WebHistoryItem::class], version = 1)
abstract class WebHistoryDatabase : RoomDatabase() {
    abstract fun webHistoryDao(): HistoryDao
}
