package unnamed

import android.view.View

/** A view a guide points at, with the space (left, top, right, bottom, in px) to leave around it. */
class RewardHolder(val view: View?, val padding: IntArray?)
