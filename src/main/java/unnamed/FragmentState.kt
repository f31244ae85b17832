/*
 * Pairs a page fragment with a selection flag, a tag and four mutable integers. isSelected and
 * setSelected share the loading field. Equality and hashing cover every field except the fragment,
 * so states wrapping different fragments with equal values match.
 */
package unnamed

import androidx.fragment.app.Fragment

@Suppress("unused", "UseCheckOrError")
class FragmentState(var fragment: Fragment) {
    var loading = false
    var tag: String? = null
    var startIndex = 0
    var endIndex = 0
    var pageCount = 0
    var totalCount = 0

    /** The tab is the selected one: it shows its selected text colour and icon ([loading]). */
    fun isSelected(): Boolean = loading

    fun setSelected(selected: Boolean) {
        loading = selected
    }

    /** The page this tab shows. */
    fun createTabFragment(): Fragment = fragment

    override fun hashCode(): Int {
        var result = 0
        // A false Boolean hashes to 1237, so with every other field zero or null the result is
        // 1237 times 31 to the fifth power.
        result = 31 * result + loading.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + endIndex
        result = 31 * result + totalCount
        result = 31 * result + startIndex
        result = 31 * result + pageCount
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This needs an exact class match, so a subclass instance never equals a plain
        // FragmentState.
        if (other?.javaClass != javaClass) return false
        other as FragmentState
        if (loading != other.loading) return false
        if (tag != other.tag) return false
        if (endIndex != other.endIndex) return false
        if (totalCount != other.totalCount) return false
        if (startIndex != other.startIndex) return false
        if (pageCount != other.pageCount) return false
        return true
    }


}
