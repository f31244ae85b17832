package unnamed

/** A tab page of the home that lays out its dramas below the main page's top bar. */
interface DramaTabPage : DramaDataTopProvider
