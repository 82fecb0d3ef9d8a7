/*
 * Lists the pages stored in the web history database, one row per entry showing its icon, title
 * and host. inflateBinding builds a binding over a back icon, a RecyclerView and a title. onCreate
 * reads all entries on the IO dispatcher, then on the main thread appends them to items and
 * attaches the adapter, which reads items by position. Tapping a row hands the entry to a
 * PopupMenuClickListener. The remove icon gets the entry's position and the adapter, so the
 * listener can change the list.
 */
package twitter.videosaver.gif.downloader.ui.browser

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
import app.browser.PopupMenuClickListener
import com.bumptech.glide.Glide
import navigation.BookmarkBackListener
import databinding.HistoryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.web.store.HistoryDatabaseHolder
import app.web.store.WebHistoryItem
import twitter.videosaver.gif.downloader.R
import java.net.URL

class HistoryActivity : BaseBindingActivity<ViewBinding>(), CoroutineScope by MainScope() {

    /**
     * Shared with Adapter as its only data. It is filled once, on the main thread, after the
     * history query returns.
     */
    val items = arrayListOf<WebHistoryItem>()

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558432, null, false)
        // Each required child is looked up in order. id is assigned first, so the error below
        // names the first view that is missing.
        var id = 2131362109
        val backView = ViewBindings.findChildViewById<ImageView>(view, 2131362109)
        if (backView != null) {
            id = 2131362275
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362275)
            if (recyclerView != null) {
                id = 2131362411
                val titleView = ViewBindings.findChildViewById<TextView>(view, 2131362411)
                if (titleView != null) {
                    return HistoryBinding(view as ConstraintLayout, backView, recyclerView, titleView)
                }
            }
        }
        // The resource name of the failing ID is put in the exception message, which ends creation
        // of the activity.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding as HistoryBinding).backView.setOnClickListener(BookmarkBackListener(this@HistoryActivity))

        // Read the history in the background, then fill the list on the main thread
        launch(Dispatchers.IO) {
            // The history read runs on the IO dispatcher so the UI thread does not wait on the
            // database.
            val data = HistoryDatabaseHolder.historyDao().getAll()
            withContext(Dispatchers.Main) {
                // An empty history leaves the RecyclerView with no adapter, so nothing is drawn
                // and no empty-state text is shown.
                if (data.isNotEmpty()) {
                    // Items and views are changed only inside the Main context, since the adapter
                    // must see its list change on the UI thread.
                    items.addAll(data)
                    (binding as HistoryBinding).recyclerView.layoutManager = LinearLayoutManager(this@HistoryActivity)
                    (binding as HistoryBinding).recyclerView.adapter = Adapter()
                }
            }
        }
    }

    inner class Adapter: RecyclerView.Adapter<Adapter.ItemHolder>() {
        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            val iconUrl = item.iconUrl
            Glide.with(holder.itemView)
                .load(iconUrl)
                .centerCrop()
                .into(holder.icon)
            holder.titleView.text = item.title
            // URL splits the stored address, and only its host is displayed, without path or
            // query.
            holder.urlView.text = URL(item.url).host
            // The position passed here is the one at bind time, together with this adapter and the
            // entry, for the remove listener to act on.
            holder.removeView.setOnClickListener(ItemRemoveClickListener(this@HistoryActivity, position, this, item))
            // A row tap goes to a popup-menu listener rather than opening the entry directly.
            holder.itemView.setOnClickListener(PopupMenuClickListener(item, this@HistoryActivity))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val view = LayoutInflater.from(this@HistoryActivity).inflate(R.layout.item_browser_fragment, parent, false)
            return ItemHolder(view)
        }

        inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The four row views are found once when the holder is made and reused on every bind.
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
