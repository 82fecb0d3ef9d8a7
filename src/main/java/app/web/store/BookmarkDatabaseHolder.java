/*
 * Opens the bookmark_database Room database once, when the class first loads, using the context
 * from Twee.getAppContext(), and hands out its DAO through a static accessor that every caller
 * shares.
 */
package app.web.store;

import androidx.room.Room;

import org.jetbrains.annotations.NotNull;

import twitter.videosaver.gif.downloader.base.Twee;
import twitter.videosaver.gif.downloader.base.db.BookmarkDatabase;

public final class BookmarkDatabaseHolder {

    @NotNull
    public static final BookmarkDatabaseHolder INSTANCE = null;

    @NotNull
    public static final BookmarkDatabase database = Room.databaseBuilder(Twee.getAppContext(), BookmarkDatabase.class, "bookmark_database").build();

    @NotNull
    public static final BookmarkDao bookmarkDao() {
        return database.bookmarkDao();
    }

}
