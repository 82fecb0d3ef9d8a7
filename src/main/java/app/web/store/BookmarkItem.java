/*
 * Describes one bookmark row in table_web_bookmark with value-style equality: equals and hashCode
 * both use all five fields, and toString prints them in declaration order. id is the only
 * non-final field, and the other four are fixed at construction.
 */
package app.web.store;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity(tableName = "table_web_bookmark")
public final class BookmarkItem {

    /**
     * The key is generated by the database when an item is inserted with id 0, because the insert
     * query turns 0 into NULL.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    @NotNull
    @ColumnInfo(name = "title")
    public final String title;
    @NotNull
    @ColumnInfo(name = "url")
    public final String url;
    @NotNull
    @ColumnInfo(name = "icon_url")
    public final String iconUrl;
    /**
     * Stored as a plain long, and this class fixes no unit for it.
     */
    @ColumnInfo(name = "add_time")
    public final long addTime;

    public BookmarkItem(long id, @NotNull String title, @NotNull String url, @NotNull String iconUrl, long addTime) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.iconUrl = iconUrl;
        this.addTime = addTime;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookmarkItem)) {
            return false;
        }
        BookmarkItem bookmarkItem = (BookmarkItem) other;
        // Fields are compared cheapest first, so differing ids return false before any string
        // comparison, and areEqual treats two nulls as equal.
        if (this.id != bookmarkItem.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, bookmarkItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, bookmarkItem.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, bookmarkItem.iconUrl)) {
            return false;
        }
        return this.addTime == bookmarkItem.addTime;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        // Each long is folded to an int by XOR with its upper 32 bits. For example, id 4294967297
        // gives 4294967296, whose int cast is 0. The parts are then combined with multiplier 31.
        int result = ((int) (id ^ (id >>> 32))) * 31 + this.title.hashCode();
        result = result * 31 + this.url.hashCode();
        result = result * 31 + this.iconUrl.hashCode();
        return result * 31 + (int) (this.addTime ^ (this.addTime >>> 32));
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder("BookmarkItem(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", addTime=");
        sb.append(this.addTime);
        sb.append(')');
        return sb.toString();
    }

}
