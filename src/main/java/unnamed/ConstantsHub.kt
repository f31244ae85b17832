package unnamed

/**
 * 一些常量
 */
class ConstantsHub {
    companion object {
        @JvmField
        val ROOT_PATH_WIDGET = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
    }

    class IntFlags {
        companion object {
            const val FLAG_LIGHT_WALLPAPER = 1
            const val FLAG_DARK_WALLPAPER = 2
        }
    }

    class StringKeys {
        companion object {
            @JvmField
            val ARG_KEY_WIDGET_ID = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_FROSTED_COLOR = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_FROSTED_ALPHA = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_FROSTED_BLUR = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_TEXT_COLOR = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_CELL_RADIUS = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_DYNAMIC_STATE = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_DYNAMIC_INDEX = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_DYNAMIC_ID = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_DYNAMIC_NAME = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_DYNAMIC_LIST = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_INNER_SPACE = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_PAGE_SPACE = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_WIDGET_FROSTED = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_QR_CODE_SHOW_MARGIN = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_WIDGET_LAST_SHOW_STATE = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_LOCK_STATE = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_LOCK_ID = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_LOCK_WIFI_ID = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_DATA_REFRESH_DURATION = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_LOCK_ADD_SHOW_FLAG = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_AGREEMENT_SHOW_FLAG = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_LOCK_TIP_FLAG = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_SAVE_POWER_WORK_PLAY_STATE = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_SAVE_POWER_WORK_LAST_PLAY_MODE = StringCipher.decrypt(
                byteArrayOf(),
                byteArrayOf()
            )

            @JvmField
            val ARG_KEY_SAVE_POWER_WORK_PLAY_MODE = StringCipher.decrypt(
                byteArrayOf(),
                byteArrayOf()
            )

            @JvmField
            val ARG_KEY_SAVE_POWER_WORK_BOOT_BY_DIALOG_FLAG = StringCipher.decrypt(
                byteArrayOf(),
                byteArrayOf()
            )

            @JvmField
            val ARG_KEY_SAVE_POWER_WORK_POWER_CHARGE_STATE = StringCipher.decrypt(
                byteArrayOf(),
                byteArrayOf()
            )

            @JvmField
            val ARG_KEY_SAVE_POWER_WORK_LIGHT_SCREEN_FLAG = StringCipher.decrypt(
                byteArrayOf(),
                byteArrayOf()
            )

            @JvmField
            val ARG_KEY_EXTRA_STATE = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

            @JvmField
            val ARG_KEY_EXTRA_FLAG = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
        }
    }
}
