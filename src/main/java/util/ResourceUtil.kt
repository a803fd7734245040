package util

import android.content.res.Resources
import androidx.annotation.ArrayRes
import ui.AttrSetHelper

object ResourceUtil {

    // true when attrIds holds the same attribute ids as expected
    fun isSameArray(attrIds: IntArray?, expected: IntArray): Boolean = AttrSetHelper.helper.matchesAttrs(attrIds, expected)

    fun getStringArray(resources: Resources, @ArrayRes id: Int): Array<String> = resources.getStringArray(id)
}
