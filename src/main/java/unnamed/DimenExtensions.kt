package unnamed

/** A dimension resource id read as its size in whole pixels, from the app's resources. */
fun Int.toPixels(): Int = AppActionUtils.getApplication().resources.getDimensionPixelSize(this)
