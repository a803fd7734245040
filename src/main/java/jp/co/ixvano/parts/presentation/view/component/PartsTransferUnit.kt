/*
 * A TextValueView that supplies its own layout and attribute set and binds the title and value
 * views by id. It can also override the value view's start margin with a FitStart dimension
 * attribute. readAttributes stores that dimension, and applyAttributes writes it into the value
 * view's RelativeLayout params.
 */
package jp.co.ixvano.parts.presentation.view.component

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.res.LayoutRes
import app.res.StyleAttrIds
import app.res.ViewIds
import util.ResourceUtil

class PartsTransferUnit(
    context: Context,
    attrs: AttributeSet
) : TextValueView(
    context,
    attrs
) {

    /**
     * -1 means unset; any other value is the FitStart dimension in pixels.
     */
    private var valueMarginStart: Float =
        -1.0f

    override fun initViews() {

        bindTitle(ViewIds.title)
        bindValueView(ViewIds.value)
    }

    override fun readAttributes(
        attrIds: IntArray?,
        typedArray: TypedArray
    ) {

        super.readAttributes(
            attrIds,
            typedArray
        )

        // FitStart is read only when the array being read is TextAttrs; any other attribute array
        // the base class passes in is left to super.
        if (
            ResourceUtil
                .isSameArray(attrIds, ATTRS)
        ) {

            valueMarginStart =
                typedArray.getDimension(
                    StyleAttrIds.FitStart,
                    -1.0f
                )
        }
    }

    override fun applyAttributes() {

        super.applyAttributes()

        with(getValueView()) {

            // The value view must sit in a RelativeLayout, because the cast requires it.
            layoutParams
                .run {

                    this
                        as RelativeLayout
                        .LayoutParams
                }
                .apply {

                    // Truncates toward zero, so 12.7px becomes 12; an unset -1 keeps the layout's margin.
                    // Reassigning layoutParams below applies the margin.
                    if (valueMarginStart != -1.0f) {
                        marginStart =
                            valueMarginStart.toInt()
                    }
                }
                .also { layout ->

                    this.layoutParams =
                        layout
                }
        }
    }

    override fun getLayout(): Int {

        return LayoutRes.partsTransferUnit
    }

    /**
     * This is the same array that readAttributes compares against, so attributes read with it
     * include FitStart.
     */
    override fun getAttrs(): IntArray {

        return ATTRS
    }

    companion object {

        private val ATTRS: IntArray =
            StyleAttrIds.TextAttrs
    }
}
