/*
 * Repository with no members of its own beyond BaseRepository's header builder.
 */
package app.repository

import app.viewmodel.BaseRepository

class BookmarkRepository : BaseRepository()
