/*
 * A spinner whose adapter styles each closed item and each drop-down row from a Ground, which
 * holds foreground, background tint and layout style, and which records the widest row it has
 * measured. Items come from a string-array resource or a plain array. The resource id is kept, or
 * -1 for a plain array, so selection by text can look the strings up again. On the spinner's first
 * measured layout, a one-shot listener widens the spinner to that recorded width and moves the
 * drop-down down by the spinner's height. Selection by text picks the first equal item and falls
 * back to index 0.
 */
package jp.co.ixvano.parts.presentation.view.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import app.res.LayoutRes
import app.res.StyleAttrIds
import util.ResourceUtil

class EasySpinner(
    context: Context,
    attrs: AttributeSet
) : AppCompatSpinner(context, attrs) {

    /**
     * These Grounds are passed to every adapter that setAdapterSource builds. By default they use
     * Style.PLANE with no background tint.
     */
    private var parameter: Parameter =
        Parameter()

    init {

        // The listener is registered in init, but it only acts once the view has a non-zero size
        // after a layout pass.
        viewTreeObserver
            .addOnGlobalLayoutListener(
                SpinnerLayoutListener(
                    view = this
                )
            )
    }

    /**
     * foreground is applied through TextViewWrapper, background becomes the row's background tint
     * when non-null, and style picks the row layout.
     */
    data class Ground(
        val foreground: ColorSize =
            ColorSize(),
        val background: ColorStateList? = null,
        val style: Style = Style.PLANE
    )

    /**
     * selected styles the closed item and selection styles the drop-down rows when they are handed
     * to the adapter factories.
     */
    data class Parameter(
        val arrayId: Int = -1,
        val initIndex: Int = -1,
        val selection: Ground =
            Ground(),
        val selected: Ground = Ground()
    )

    /**
     * The constructor is private. Both factories also set the drop-down row layout from the
     * drop-down Ground's style.
     */
    class Adapter private constructor(
        context: Context,
        private val arrayResId: Int,
        items: Array<String>,
        private val itemGround: Ground,
        private val dropDownGround: Ground
    ) : ArrayAdapter<String>(
        context,
        when (itemGround.style) {

            /**
             * The closed-item layout is chosen from itemGround.style.
             */
            Style.PLANE -> LayoutRes.spinnerItemPlane
            Style.ALPHABET -> LayoutRes.spinnerItemAlphabet
        },
        items
    ) {

        companion object {

            fun createFromResource(
                context: Context,
                arrayId: Int,
                selected: Ground,
                selection: Ground
            ): Adapter {

                // The items are loaded once here, and the resource id is kept with them.
                val items: Array<String> = ResourceUtil.getStringArray(
                    context.resources,
                    arrayId
                )

                // Note the argument order: selected becomes itemGround and selection becomes
                // dropDownGround.
                return Adapter(
                    context,
                    arrayId,
                    items,
                    selected,
                    selection
                ).apply {

                    setDropDownViewResource(
                        when (selection.style) {

                            Style.PLANE ->
                                LayoutRes.spinnerDropDownItemPlane
                            Style.ALPHABET ->
                                LayoutRes.spinnerDropDownItemAlphabet
                        }
                    )
                }
            }

            fun createFromArray(
                context: Context,
                array: Array<String>,
                selected: Ground,
                selection: Ground
            ): Adapter {

                // -1 marks an adapter with no resource behind it; EasySpinner.setSelection checks
                // for this value.
                return Adapter(
                    context,
                    -1,
                    array,
                    selected,
                    selection
                ).apply {

                    setDropDownViewResource(
                        when (selection.style) {

                            Style.PLANE ->
                                LayoutRes.spinnerDropDownItemPlane
                            Style.ALPHABET ->
                                LayoutRes.spinnerDropDownItemAlphabet
                        }
                    )
                }
            }
        }

        // This stays -1 until a styled row reports its width, so adjustDropDown leaves the spinner
        // width alone until then.
        private var maxWidth: Int = -1

        private fun updateMaxWidth(measuredWidth: Int) {

            // Only the largest width is kept: widths of 120 then 90 leave 120.
            if (maxWidth < measuredWidth) {

                maxWidth =
                    measuredWidth
            }
        }

        fun getArrayResId(): Int {

            return arrayResId
        }

        fun getMaxWidth(): Int {

            return maxWidth
        }

        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {

            // Drop-down rows use dropDownGround, while closed items in getView use itemGround.
            // Both are cast to TextView, so the row layouts must have a TextView root.
            return super
                .getDropDownView(
                    position,
                    convertView,
                    parent
                ).run {

                    styleView(
                        view = this as TextView,
                        foreground =
                            dropDownGround.foreground,
                        background =
                            dropDownGround.background
                    )
                }
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {

            return super.getView(
                position,
                convertView,
                parent
            ).run {

                styleView(
                    view = this as TextView,
                    foreground =
                        itemGround.foreground,
                    background =
                        itemGround.background
                )
            }
        }

        private fun styleView(
            view: TextView,
            foreground: ColorSize,
            background: ColorStateList?
        ): View {

            // The foreground ColorSize is applied through TextViewWrapper.applyToView.
            TextViewWrapper(
                view, null,
                foreground
            ).apply {

                applyToView()
            }

            background?.also {
                view
                    .backgroundTintList =
                    it
            }

            // Every styled row, closed or drop-down, gets a listener that reports its width once
            // measured, so maxWidth grows as rows are laid out.
            view
                .viewTreeObserver
                .addOnGlobalLayoutListener(
                    AdapterWidthListener(
                        view = view,
                        adapter =
                            this@Adapter
                    )
                )

            return view
        }

        // Records the widest item once it has been measured.
        private class AdapterWidthListener(
            private val view: View,
            private val adapter: Adapter
        ) : ViewTreeObserver
        .OnGlobalLayoutListener {

            override fun onGlobalLayout() {

                // A zero size means the view is not laid out yet, so the listener waits for a
                // later pass. Once the view is sized, the listener removes itself and then records
                // the width.
                if (view.measuredWidth > 0
                    && view.measuredHeight > 0
                ) {

                    view
                        .viewTreeObserver
                        .removeOnGlobalLayoutListener(
                            this
                        )

                    adapter.updateMaxWidth(
                        (view as TextView).width
                    )
                }
            }
        }
    }

    // Adjusts the spinner once after its first measured layout.
    private class SpinnerLayoutListener(
        private val view: View
    ) : ViewTreeObserver
    .OnGlobalLayoutListener {

        override fun onGlobalLayout() {

            // Removing the listener before adjusting makes adjustDropDown run only once per
            // registration.
            if (view.measuredWidth > 0
                && view.measuredHeight > 0
            ) {

                view
                    .also {
                        it.viewTreeObserver
                            .removeOnGlobalLayoutListener(
                                this
                            )
                    }
                    .apply {

                        (this as EasySpinner)
                            .adjustDropDown()
                    }
            }
        }
    }

    fun getArrayResId(): Int {

        // The current adapter must be this class's Adapter, as installed by setAdapterSource.
        return (adapter as Adapter)
            .getArrayResId()
    }

    fun getParameter(): Parameter {

        return parameter
    }

    fun getSelectedIndex(): Int {

        // The result is INVALID_POSITION when nothing is selected.
        return super.getSelectedItemPosition()
    }

    fun getSelectedItemByString(): String? {

        // This is null when nothing is selected or when the selected item is not a String.
        return super.getSelectedItem()
            .run {

                this as? String
            }
    }

    @Suppress("unused")
    fun setAdapterSource(arrayId: Int) {

        // The adapter is built from the string-array resource using parameter's Grounds.
        super.setAdapter(
            Adapter.createFromResource(
                context = context,
                arrayId = arrayId,
                selected =
                    parameter.selected,
                selection =
                    parameter.selection
            ).apply {

                setDropDownViewResource(
                    when (
                        parameter
                            .selection.style
                    ) {

                        Style.PLANE ->
                            LayoutRes.spinnerDropDownItemPlane
                        Style.ALPHABET ->
                            LayoutRes.spinnerDropDownItemAlphabet
                    }
                )
            }
        )
    }

    @Suppress("unused")
    fun setAdapterSource(array: Array<String>) {

        // An adapter built this way has resource id -1, so setSelection matches against its own
        // items.
        super.setAdapter(
            Adapter.createFromArray(
                context = context,
                array = array,
                selected =
                    parameter.selected,
                selection =
                    parameter.selection
            ).apply {

                setDropDownViewResource(
                    when (
                        parameter
                            .selection.style
                    ) {

                        Style.PLANE ->
                            LayoutRes.spinnerDropDownItemPlane
                        Style.ALPHABET ->
                            LayoutRes.spinnerDropDownItemAlphabet
                    }
                )
            }
        )
    }

    /**
     * The array named by arrayId is read again, and only the index found in it is applied to the
     * current adapter.
     */
    fun selectFromArray(
        arrayId: Int,
        text: String?
    ) {

        selectIndexByText(
            arrayId,
            text
        )
    }

    @Suppress("unused")
    fun setSelection(
        select: String?
    ) {

        // An adapter built from a plain array has no resource id, so its own items are matched.
        if (getArrayResId() == -1) {

            // Example: with items ["a","b"], select "b" gives 1, while "z" or null gives 0.
            super.setSelection(
                (0 until adapter.count).firstOrNull { adapter.getItem(it) == select } ?: 0
            )
            return
        }

        selectFromArray(
            getArrayResId(),
            select
        )
    }

    // Widens the spinner to the widest item and moves the drop-down below it.
    private fun adjustDropDown() {

        if (adapter is Adapter) {

            adapter
                .also {
                    val adapter = it as Adapter
                    // Example: a spinner 100px wide whose widest row is 140 gets
                    // layoutParams.width 140, and reassigning layoutParams makes the view pick up
                    // the new width.
                    if (width
                        < adapter
                            .getMaxWidth()
                    ) {

                        layoutParams.width =
                            adapter.getMaxWidth()

                        layoutParams =
                            layoutParams
                    }
                }
        }

        // The offset is applied even when the adapter is not this class's Adapter, and each call
        // adds the current height to the existing offset.
        dropDownVerticalOffset += height
    }

    private fun selectIndexByText(
        arrayId: Int,
        text: String?
    ) {

        // A null text selects index 0 here. The lookup below finds no item equal to null, so it
        // selects 0 again.
        if (text == null) {

            super.setSelection(
                0
            )
        }

        // Example: for an array ["A","B","C"], the text "C" selects 2, and a text not in the array
        // selects 0.
        resources
            .getStringArray(arrayId)

            .mapIndexed { index, item ->

                Pair(
                    index,
                    item
                )
            }
            .firstOrNull {

                it.second == text
            }
            ?.also {

                super.setSelection(
                    it.first
                )
            }
            ?: run {

                super.setSelection(
                    0
                )
            }
    }

    companion object {

        private val ThemeAttrs: IntArray =
            StyleAttrIds.EasySpinner

        /**
         * PLANE and ALPHABET choose between two layouts for closed items and two for drop-down
         * rows.
         */
        enum class Style(
            private val integer: Int
        ) {

            PLANE(0),
            ALPHABET(1)
        }
    }
}
