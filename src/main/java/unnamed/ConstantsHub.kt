/*
 * Groups constants into three holders: a widget root path in the companion, two integer wallpaper
 * flags in IntFlags, and string keys in StringKeys. Each string is built by one
 * StringDecoder.decode call when its holder is initialized, and @JvmField makes it a static field
 * for Java callers. The int flags are compile-time constants, so their values are copied into each
 * call site rather than read at run time.
 */
package unnamed

/**
 * 一些常量
 */
class ConstantsHub {
    companion object {
        /**
         * Being in the outer companion, this is decoded when ConstantsHub itself is initialized,
         * apart from the StringKeys values.
         */
        @JvmField
        val ROOT_PATH_WIDGET = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    class IntFlags {
        companion object {
            /**
             * The two values are distinct bits (1 and 2), so they can be combined with a bitwise
             * or and tested with a bitwise and without clashing, for example 1 or 2 gives 3.
             */
            const val FLAG_LIGHT_WALLPAPER = 1
            const val FLAG_DARK_WALLPAPER = 2
        }
    }

    /**
     * Kotlin callers reach these keys as ConstantsHub.StringKeys.ARG_KEY_...; their decode calls
     * run when the StringKeys companion is first used, in declaration order, not when the outer
     * class loads.
     */
    class StringKeys {
        companion object {
            @JvmField
            val ARG_KEY_WIDGET_ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_FROSTED_COLOR = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_FROSTED_ALPHA = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_FROSTED_BLUR = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_TEXT_COLOR = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_CELL_RADIUS = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_DYNAMIC_STATE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_DYNAMIC_INDEX = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_DYNAMIC_ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_DYNAMIC_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_DYNAMIC_LIST = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_INNER_SPACE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_PAGE_SPACE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_WIDGET_FROSTED = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_QR_CODE_SHOW_MARGIN = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_WIDGET_LAST_SHOW_STATE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_LOCK_STATE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_LOCK_ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_LOCK_WIFI_ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_DATA_REFRESH_DURATION = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_LOCK_ADD_SHOW_FLAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_AGREEMENT_SHOW_FLAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_LOCK_TIP_FLAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_SAVE_POWER_WORK_PLAY_STATE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            /**
             * Split across lines only for length; it is evaluated the same way as the single-line
             * entries.
             */
            @JvmField
            val ARG_KEY_SAVE_POWER_WORK_LAST_PLAY_MODE = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )

            @JvmField
            val ARG_KEY_SAVE_POWER_WORK_PLAY_MODE = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )

            @JvmField
            val ARG_KEY_SAVE_POWER_WORK_BOOT_BY_DIALOG_FLAG = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )

            @JvmField
            val ARG_KEY_SAVE_POWER_WORK_POWER_CHARGE_STATE = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )

            @JvmField
            val ARG_KEY_SAVE_POWER_WORK_LIGHT_SCREEN_FLAG = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )

            /**
             * The last two keys are set the same way as the rest and are read like any other field
             * here.
             */
            @JvmField
            val ARG_KEY_EXTRA_STATE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_EXTRA_FLAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
