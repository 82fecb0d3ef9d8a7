/*
 * Declares a Room DAO interface that has no queries or methods.
 */
package app.web.store;

import androidx.room.Dao;

@Dao
public interface PlaceholderDao {

}
