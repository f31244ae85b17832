package unnamed

import com.kwad.sdk.api.KsContentPage

/**
 * A Kuaishou tube (short drama) episode item as the play page sees it: the SDK's content item with
 * its tube data, the drama it belongs to and the episode's detail (both read from the tube data),
 * and, for dramas listed by the app's server, the [builder] of the drama to open.
 */
class DramaRequest {
    @JvmField
    var id: String? = null

    @JvmField
    var position: Int = 0

    @JvmField
    var videoDuration: Long = 0

    @JvmField
    var contentItem: KsContentPage.ContentItem? = null

    @JvmField
    var drama: Drama? = null

    @JvmField
    var detail: Detail? = null

    @JvmField
    var builder: Builder? = null

    /** Share of an episode that counts as watched. */
    @JvmField
    var ratio: Float = 1f

    var tubeData: TubeData? = null
        set(value) {
            field = value
            if (value != null) {
                drama = Drama().apply {
                    dramaId = value.tubeId
                    name = value.tubeName
                    title = value.tubeName
                    imageUrl = value.coverUrl
                    totalEpisodes = value.totalEpisodeCount
                    currentEpisode = value.episodeNumber
                }
                detail = Detail().apply {
                    index = value.episodeNumber
                    episode = value.episodeNumber
                    rewardable = value.isLocked
                    id = value.tubeId
                    name = value.tubeName
                }
            }
        }

    /** The drama (tube) of the item. */
    class Drama {
        @JvmField var dramaId: Long = 0
        @JvmField var name: String? = null
        @JvmField var title: String? = null
        @JvmField var imageUrl: String? = null
        @JvmField var totalEpisodes: Int = 0
        @JvmField var currentEpisode: Int = 0
    }

    /** The episode of the item: its number and whether it is locked behind a reward. */
    class Detail {
        @JvmField var index: Int = 0
        @JvmField var episode: Int = 0
        @JvmField var rewardable: Boolean = false
        /** The tube (drama) the episode belongs to, as the play page reports it. */
        @JvmField var id: Long = 0
        @JvmField var name: String? = null
    }

    /** A drama listed by the app's server, to be opened on the Kuaishou tube page. */
    class Builder {
        @JvmField var id: Long = 0
        @JvmField var dramaName: String? = null
        @JvmField var coverUrl: String? = null
        @JvmField var recommendation: String? = null
    }

    /** The tube data of a Kuaishou content item. */
    class TubeData {
        @JvmField var authorId: String? = null
        @JvmField var authorName: String? = null
        @JvmField var tubeId: Long = 0
        @JvmField var tubeName: String? = null
        @JvmField var episodeNumber: Int = 0
        @JvmField var totalEpisodeCount: Int = 0
        @JvmField var playCount: Long = 0
        @JvmField var coverUrl: String? = null
        @JvmField var isFinished: Boolean = false
        @JvmField var isLocked: Boolean = false
        @JvmField var freeEpisodeCount: Int = 0
        @JvmField var unlockEpisodeCount: Int = 0

        val episodeCount: Int
            get() = totalEpisodeCount
    }
}
