package app.faq

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One text row per caption; each row takes the list's width and shows at most [maxLine] lines.
 * [getItems]/[getSize] hand the captions and their count to RecyclerScrollHelper.
 */
open class FaqAdapter(
    private val items: Array<String>,
    private val maxLine: Int = 3
) : RecyclerView.Adapter<FaqAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            maxLines = maxLine
            ellipsize = TextUtils.TruncateAt.END
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items[position]
    }

    override fun getItemCount(): Int = items.size

    fun getItems(): Array<String> = items

    fun getSize(): Int = items.size
}
