/*
 * Repository that keeps an ApiService and inherits BaseRepository's header builder.
 */
package h6

import app.viewmodel.BaseRepository
import g6.ApiService

class ProfileRepository(val api: ApiService) : BaseRepository()
