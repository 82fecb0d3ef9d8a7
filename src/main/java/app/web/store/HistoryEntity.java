/*
 * Maps an empty Room entity to table_history, with no columns or key declared.
 */
package app.web.store;

import androidx.room.Entity;

@Entity(tableName = "table_history")
public final class HistoryEntity {

}
