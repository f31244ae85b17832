package unnamed

/** A home tab page that tells the main page how far down its drama content starts (in px). */
interface DramaDataTopProvider {
    fun getDramaDataTop(): Int
}
