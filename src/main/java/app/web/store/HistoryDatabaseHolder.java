/*
 * Builds the web_history_database Room database once, on first use of the class, from the context
 * Twee.getAppContext() supplies, and exposes its history DAO through a static method that every
 * caller shares.
 */
package app.web.store;

import androidx.room.Room;

import org.jetbrains.annotations.NotNull;

import twitter.videosaver.gif.downloader.base.Twee;
import twitter.videosaver.gif.downloader.base.db.WebHistoryDatabase;

public final class HistoryDatabaseHolder {

    @NotNull
    public static final HistoryDatabaseHolder INSTANCE = null;

    @NotNull
    public static final WebHistoryDatabase database = Room.databaseBuilder(Twee.getAppContext(), WebHistoryDatabase.class, "web_history_database").build();

    @NotNull
    public static final HistoryDao historyDao() {
        return database.webHistoryDao();
    }

}
