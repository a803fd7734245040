/*
 * Feeds an expandable list with titled groups of text entries, each group a Section holding a
 * title and an array of child strings. The groups come either straight from the primary
 * constructor or from readSections, which walks a nested typed array resource. Lookups check
 * positions against the arrays and give blank values, or -1 for a child count, instead of
 * throwing. Rows are inflated only when no recycled view is offered, then filled by the private
 * bind helpers.
 */
package app.faq

import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import androidx.annotation.ArrayRes
import app.res.LayoutRes
import app.res.ViewIds
import java.util.Arrays

open class SectionListAdapter(private val groups: Array<Section>) : BaseExpandableListAdapter() {

    /**
     * Builds the adapter by reading the sections from a typed array resource: every item of the
     * array points to a sub-array whose first element is the group title string and whose second
     * element is the string array of child sections.
     */
    @SuppressLint("ResourceType")
    constructor(res: Resources, @ArrayRes id: Int) : this(readSections(res, id))

    /**
     * Kotlin arrays compare by identity, so equality and hashing here use the array contents: two
     * Sections with equal titles and the same entries in the same order are equal.
     */
    class Section(val title: String, val sections: Array<String>) {
        override fun equals(other: Any?) = when {
            this === other -> true
            other !is Section -> false
            title != other.title -> false
            !sections.contentEquals(other.sections) -> false
            else -> true
        }

        // For example, a title hash of 2 and a content hash of 5 give 2 * 31 + 5 = 67.
        override fun hashCode(): Int = title.hashCode() * 31 + sections.contentHashCode()

        override fun toString() =
            "StringData(title=$title, sections=${Arrays.toString(sections)})"
    }

    /**
     * An out-of-range position yields a blank Section, so bindGroupTitle shows an empty title.
     */
    override fun getGroup(groupPosition: Int): Section = if (groupPosition in groups.indices) {
        groups[groupPosition]
    } else {
        Section("", emptyArray())
    }

    /**
     * The group index is checked first, because the valid child range depends on which group is
     * chosen.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): String =
        if (groupPosition !in groups.indices || childPosition !in groups[groupPosition].sections.indices) {
            ""
        } else {
            groups[groupPosition].sections[childPosition]
        }

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Child ids repeat across groups, so the first child of every group gets id 0.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    /**
     * A count of -1 marks an unknown group position.
     */
    override fun getChildrenCount(groupPosition: Int): Int =
        if (groupPosition in groups.indices) groups[groupPosition].sections.size else -1

    override fun getGroupCount(): Int = groups.size

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun hasStableIds() = false

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        // With attachToRoot false the list attaches the inflated row itself.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(LayoutRes.groupItem, parent, false)
        bindGroupTitle(view.findViewById(ViewIds.groupTitle), groupPosition)
        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(LayoutRes.childItem, parent, false)
        bindChildText(view.findViewById(ViewIds.childText), groupPosition, childPosition)
        return view
    }

    private fun bindGroupTitle(titleView: TextView?, groupPosition: Int) {
        titleView?.text = getGroup(groupPosition).title
    }

    private fun bindChildText(textView: TextView?, groupPosition: Int, childPosition: Int) {
        val text = getChild(groupPosition, childPosition)
        // Only entries that begin exactly with an anchor tag are parsed as HTML, and any other
        // text is shown literally.
        if (text.startsWith("<a href")) {
            textView?.text = Html.fromHtml("<p>" + text + "</p>", Html.FROM_HTML_MODE_COMPACT)
            // LinkMovementMethod makes the parsed link respond to taps.
            textView?.movementMethod = LinkMovementMethod.getInstance()
        } else {
            textView?.text = text
        }
    }

    companion object {

        /** Reads a typed array of structs into an array of [Section]s; every typed array is recycled. */
        @SuppressLint("ResourceType")
        private fun readSections(res: Resources, @ArrayRes id: Int): Array<Section> {
            // Each item of this outer array is the resource id of an inner typed array.
            val parent = res.obtainTypedArray(id)
            try {
                return (0 until parent.length())
                    .map { res.obtainTypedArray(parent.getResourceId(it, -1)) }
                    .map { struct ->
                        try {
                            /**
                             * Slot 0 of the inner array holds the title string id and slot 1 the
                             * string array id, with -1 passed as the default for a missing slot.
                             */
                            Section(
                                title = res.getString(struct.getResourceId(0, -1)),
                                sections = res.getStringArray(struct.getResourceId(1, -1)),
                            )
                        } finally {
                            struct.recycle()
                        }
                    }
                    .toTypedArray()
            } finally {
                parent.recycle()
            }
        }
    }
}
