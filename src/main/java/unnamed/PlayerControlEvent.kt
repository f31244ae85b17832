package unnamed

/** EventBus event to the play fragments: 1 resume the player, 0 pause it. */
class PlayerControlEvent(@JvmField val code: Int)
