package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Prepares a drama SDK fragment before its host shows it: whether it refreshes its content and the
 * episode it opens at, handed to the fragment in its arguments.
 */
class FragmentLauncher private constructor(
    private val fragment: Fragment,
    private val refresh: Boolean,
    private val episode: Int
) {
    fun show() {
        val args = fragment.arguments ?: Bundle()
        args.putBoolean(KEY_REFRESH, refresh)
        args.putInt(KEY_EPISODE, episode)
        if (!fragment.isStateSaved) {
            fragment.arguments = args
        }
    }

    companion object {
        const val KEY_REFRESH = "launcher_refresh"
        const val KEY_EPISODE = "launcher_episode"

        @JvmStatic
        fun create(fragment: Fragment, refresh: Boolean, episode: Int): FragmentLauncher =
            FragmentLauncher(fragment, refresh, episode)
    }
}
