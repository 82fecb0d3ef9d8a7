/*
 * Lists the bookmarks saved in the app's bookmark database, one row per bookmark showing its icon,
 * title and host. inflateBinding builds the screen's binding by hand. onCreate then reads every
 * bookmark on the IO dispatcher and switches to the main thread to copy them into items and attach
 * the adapter. The inner Adapter reads items by position, so items is filled before the adapter is
 * set, and onCreate keeps that order. Taps on a row or on its remove icon go to listener classes
 * that are given the activity, the item and, for removal, the position and adapter.
 */
package twitter.videosaver.gif.downloader.ui.browser

import actions.BookmarkItemClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import view.base.BaseBindingActivity
import app.browser.ItemRemoveClickListener
import com.bumptech.glide.Glide
import databinding.BookmarkBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.BookmarkBackListener
import app.web.store.BookmarkDatabaseHolder
import app.web.store.BookmarkItem
import twitter.videosaver.gif.downloader.R
import java.net.URL

class BookmarkActivity : BaseBindingActivity<ViewBinding>(), CoroutineScope by MainScope()  {

    /**
     * Backing list read by Adapter. It is only appended to, once, on the main thread after the
     * database read returns.
     */
    val items = arrayListOf<BookmarkItem>()

    override fun inflateBinding(): ViewBinding {
        // Required children are checked one at a time. id is set before each lookup, so when one
        // is absent, id still holds the ID of the first missing view when the code falls through
        // to the error below.
        val view = layoutInflater.inflate(2131558429, null, false)
        var id = 2131362109
        val backView = ViewBindings.findChildViewById<ImageView>(view, 2131362109)
        if (backView != null) {
            id = 2131362275
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362275)
            if (recyclerView != null) {
                id = 2131362411
                val titleView = ViewBindings.findChildViewById<TextView>(view, 2131362411)
                if (titleView != null) {
                    return BookmarkBinding(view as ConstraintLayout, backView, recyclerView, titleView)
                }
            }
        }
        // The resource name of the missing ID goes into the message, and the exception stops the
        // activity from being created.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding as BookmarkBinding).backView.setOnClickListener(BookmarkBackListener(this@BookmarkActivity))

        // Read the bookmarks in the background, then fill the list on the main thread
        launch(Dispatchers.IO) {
            // The query runs on the IO dispatcher so the database read does not block the UI
            // thread.
            val data = BookmarkDatabaseHolder.bookmarkDao().getAll()
            withContext(Dispatchers.Main) {
                // With no bookmarks, neither a layout manager nor an adapter is set, so the list
                // area stays blank.
                if (data.isNotEmpty()) {
                    // This runs inside the Main context because RecyclerView and the list it reads
                    // must be changed on the UI thread.
                    items.addAll(data)
                    (binding as BookmarkBinding).recyclerView.layoutManager = LinearLayoutManager(this@BookmarkActivity)
                    (binding as BookmarkBinding).recyclerView.adapter = Adapter()
                }
            }
        }
    }

    inner class Adapter: RecyclerView.Adapter<Adapter.ItemHolder>() {
        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            val iconUrl = item.iconUrl
            // Glide loads the stored icon address into the row's image, cropped to fill it.
            // Binding the request to itemView ties the load to that view's lifecycle.
            Glide.with(holder.itemView)
                .load(iconUrl)
                .centerCrop()
                .into(holder.icon)
            holder.titleView.text = item.title
            // Only the host of the stored address is shown. For a page with a path and query, the
            // row shows just the domain part.
            holder.urlView.text = URL(item.url).host
            // The remove listener gets the position at bind time, this adapter and the item, so it
            // can update both the on-screen list and the stored record.
            holder.removeView.setOnClickListener(ItemRemoveClickListener(this@BookmarkActivity, position, this, item))
            holder.itemView.setOnClickListener(BookmarkItemClickListener(item, this@BookmarkActivity))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val view = LayoutInflater.from(this@BookmarkActivity).inflate(R.layout.item_browser_fragment, parent, false)
            return ItemHolder(view)
        }

        inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Views are looked up once per holder, so binding reuses them without searching the
             * row again.
             */
            val icon = itemView.findViewById<ImageView>(R.id.err)
            val titleView = itemView.findViewById<TextView>(R.id.service_name)
            val urlView = itemView.findViewById<TextView>(R.id.url)
            val removeView = itemView.findViewById<ImageView>(R.id.v3)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
