package unnamed

/** How a screen's title bar looks; a screen that returns none has no title bar. */
class TitleBarOptions
