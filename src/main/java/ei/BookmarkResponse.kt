package ei

/** The server's answer to the bookmark calls. */
class BookmarkResponse
