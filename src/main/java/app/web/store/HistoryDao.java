/*
 * Declares the Room access contract for browsing-history rows: insert and delete one item, remove
 * every row at once, and list all rows with the highest id first.
 */
package app.web.store;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface HistoryDao {

    @Insert
    void insert(@NotNull WebHistoryItem item);

    @Delete
    void delete(@NotNull WebHistoryItem item);

    @Query("DELETE FROM table_web_history")
    void clearAll();

    @NotNull
    @Query("SELECT * FROM  table_web_history ORDER BY id DESC")
    List<WebHistoryItem> getAll();
}
