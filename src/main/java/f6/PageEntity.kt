package f6

import app.twtisis.android.network.response.AttributesData
import app.twtisis.android.network.response.Categories
import app.twtisis.android.network.response.Content
import app.twtisis.android.network.response.Tags

/** A page as the app stores it. */
data class PageEntity(
    val pageId: Int = 0,
    val parentId: Int = 0,
    val menuOrder: Int = 0,
    val featuredMediaId: Int = 0,
    val date: String? = null,
    val dateGmt: String? = null,
    val modified: String? = null,
    val modifiedGmt: String? = null,
    val contents: List<Content> = ArrayList(),
    val link: String? = null,
    val featuredMedia: String? = null,
    val slug: String? = null,
    val status: String? = null,
    val type: String? = null,
    val title: String? = null,
    val commentCount: Int = 0,
    val classList: List<String> = ArrayList(),
    val excerpt: String? = null,
    val template: String? = null,
    val authorId: Int = 0,
    val guid: String? = null,
    val level: Int = 0,
    val position: Int = 0,
    val childCount: Int = 0,
    val depth: Int = 0,
    val sortOrder: Int = 0,
    val authorName: String? = null,
    val authorAvatar: String? = null,
    val pageType: String? = null,
    val language: String? = null,
    val categories: List<Categories> = ArrayList(),
    val isBookmarked: Boolean = false,
    val isFeatured: Boolean = false,
    val bannerImage: String? = null,
    val tags: List<Tags> = ArrayList(),
    val imageList: List<String> = ArrayList(),
    val attributes: List<AttributesData> = ArrayList(),
    val postCount: Int? = null,
)
