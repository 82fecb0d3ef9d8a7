/*
 * Declares the Room database for BookmarkItem rows at schema version 1, reached through
 * bookmarkDao.
 */
package twitter.videosaver.gif.downloader.base.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.web.store.BookmarkDao
import app.web.store.BookmarkItem

@Database(entities = [BookmarkItem::class], version = 1)
abstract class BookmarkDatabase : RoomDatabase() {
    abstract fun bookmarkDao(): BookmarkDao
}
