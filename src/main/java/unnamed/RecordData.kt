package unnamed

/** A play record sent to the server (DramaNetModel.uploadRecord): the drama, episode, source and unlock type. */
class RecordData {
    var dramaId: String? = null
    var episodeNo: Int = 0
    var episodeCount: Int = 0
    var unlockCurrent: Int = 0
    var source: String? = null
    var type: Int = 0
    var name: String? = null
    var value: String? = null
    var tag: String? = null
    var count: Long? = null
    var extra: String? = null
    var time: Long = System.currentTimeMillis()
}
