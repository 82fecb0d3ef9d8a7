/*
 * Declares the Room access contract for bookmark rows: insert one item, delete one by its key, and
 * list every row with the highest id first.
 */
package app.web.store;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface BookmarkDao {

    @Insert
    void insert(@NotNull BookmarkItem item);

    @Delete
    void delete(@NotNull BookmarkItem item);

    @NotNull
    @Query("SELECT * FROM  table_web_bookmark ORDER BY id DESC")
    List<BookmarkItem> getAll();
}
