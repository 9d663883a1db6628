/*
 * Bundles the API client with an optional database and session store, and rebuilds the network
 * page model from a stored page entity. The bookmark add and remove extensions call api first and
 * then database, so a null database turns their local sync into a no-op. The demo flag is read
 * once, when an instance is created.
 */
package h6

import app.twtisis.android.base.AppDatabase
import app.twtisis.android.network.response.AttributesData
import app.twtisis.android.network.response.AuthorData
import app.twtisis.android.network.response.Categories
import app.twtisis.android.network.response.Content
import app.twtisis.android.network.response.GetAllPagesResponseList
import app.twtisis.android.network.response.Tags
import app.viewmodel.BaseRepository
import f6.PageEntity
import g6.ApiService
import g6.SessionStore
import java.util.ArrayList

internal class SplashRepository(
    val api: ApiService,
    val database: AppDatabase?,
    val sessionStore: SessionStore?
) : BaseRepository() {
    val demoMode: Boolean = ae.DemoMode.enabled

    // Positions passed as null are the ones left to the constructor's defaults
    fun toGetAllPagesResponseList(entity: PageEntity) = GetAllPagesResponseList(
        entity.pageId,
        entity.parentId,
        entity.menuOrder,
        entity.featuredMediaId,
        entity.date,
        entity.dateGmt,
        entity.modified,
        entity.modifiedGmt,
        entity.contents as ArrayList<Content>,
        entity.link,
        null,
        entity.featuredMedia,
        entity.slug,
        entity.status,
        entity.type,
        entity.title,
        entity.commentCount,
        entity.classList as ArrayList<String>,
        entity.excerpt,
        entity.template,
        null,
        null,
        entity.authorId,
        entity.guid,
        entity.level,
        entity.position,
        entity.childCount,
        entity.depth,
        entity.sortOrder,
        AuthorData(entity.authorId.toString(), null, entity.authorName, entity.authorAvatar),
        entity.pageType,
        entity.language,
        entity.categories as ArrayList<Categories>,
        entity.isBookmarked,
        entity.isFeatured,
        entity.bannerImage,
        entity.tags as ArrayList<Tags>,
        entity.imageList as ArrayList<String>,
        entity.attributes as ArrayList<AttributesData>,
        entity.postCount ?: 0
    )
}
