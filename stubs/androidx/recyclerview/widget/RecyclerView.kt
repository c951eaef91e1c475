// Stand-in for AndroidX's RecyclerView: a vertical list with a row per item, rebound on change.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class RecyclerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    abstract class LayoutManager

    abstract class ViewHolder(val itemView: View) {
        var adapterPosition = -1
            internal set
    }

    abstract class Adapter<VH : ViewHolder> {
        internal var list: RecyclerView? = null

        abstract fun getItemCount(): Int

        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

        abstract fun onBindViewHolder(holder: VH, position: Int)

        fun notifyDataSetChanged() {
            list?.bindRows()
        }
    }

    private val holders = ArrayList<ViewHolder>()

    var layoutManager: LayoutManager? = null

    var adapter: Adapter<*>? = null
        set(value) {
            field = value
            value?.list = this
            bindRows()
        }

    init {
        orientation = VERTICAL
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindRows() {
        // Unlike AndroidX's RecyclerView, which recycles views and shows only getItemCount rows,
        // this makes a row per item, never removes rows when the count shrinks, and ignores
        // layoutManager.
        val adapter = adapter as Adapter<ViewHolder>? ?: return
        while (holders.size < adapter.getItemCount()) {
            val holder = adapter.onCreateViewHolder(this, 0)
            holders.add(holder)
            addView(holder.itemView)
        }
        holders.forEachIndexed { position, holder ->
            holder.adapterPosition = position
            adapter.onBindViewHolder(holder, position)
        }
    }
}

class LinearLayoutManager(context: Context) : RecyclerView.LayoutManager()
