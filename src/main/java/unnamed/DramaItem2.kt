package unnamed

import com.alibaba.fastjson.annotation.JSONField

/** One drama type of the home lists (by heat): its type, its name and its dramas. */
class DramaItem2 {
    @JvmField
    var type: Int = 0

    @JvmField
    var typeName: String? = null

    @JvmField
    var dramaList: List<DramaItem> = emptyList()

    /** The type's name ([typeName]) as the home tabs read it. */
    @get:JSONField(serialize = false)
    val name: String
        get() = typeName ?: ""

    /** The same list as [dramaList], under the name the B home list reads. */
    @get:JSONField(serialize = false)
    val dramaItems: List<DramaItem>?
        get() = dramaList

    /** The same list as [dramaList]. */
    @get:JSONField(serialize = false)
    var dramas: List<DramaItem>
        get() = dramaList
        set(value) {
            dramaList = value
        }
}
