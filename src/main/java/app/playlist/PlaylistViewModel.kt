/*
 * Builds move playlists for a single cleanup session by taking that session's pending MOVE
 * reviews, keeping only media from the session's baseline that carry a move path, and grouping
 * them by destination. loadGroups only computes and returns the groups. refreshGroups stores a
 * copy of them in groups, so it must run before updateItemState, which reads groups.
 * updateItemState flips one item between MOVE and SKIP in that in-memory list and also writes the
 * new action through the review repository.
 */
package app.playlist

import androidx.lifecycle.ViewModel
import app.delete.MediaImage
import app.sessions.SessionStore
import logging.Logger
import app.media.review.ActionStatus
import app.media.review.CleanupAction
import com.google.firebase.perf.FirebasePerformance as Performance
import app.review.db.MediaReviewRepository
import app.review.db.ReviewedMediaRepository
import app.work.MediaQuery

class PlaylistViewModel(
    performance: Performance,
    db: MediaReviewRepository,
    private val dao: SessionStore,
    val reviewedMedia: ReviewedMediaRepository,
) : ViewModel() {
    /**
     * Assigned only by refreshGroups; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var groups: MutableList<PlaylistGroup>
    suspend fun loadGroups(sessionId: Long): List<PlaylistGroup> {
        // 只查询该会话中待处理的移动项目
        val mediaStoreQuery = MediaQuery(sessionIds = listOf(sessionId), selectedActions = listOf(CleanupAction.MOVE), selectedStatuses = listOf(ActionStatus.PENDING))

        // 获取当前session和它的筛选条件
        val session = dao.getSession(sessionId)
        // 查找待移动的项目
        val reviews = reviewedMedia.reviewRepository.getReviews(mediaStoreQuery)
        Logger
                .log(
                        "PlaylistViewModel: MoveTrash items in session $sessionId: $reviews"
                )
        // The check comes after the review query and the log call, so both still run when the
        // session is missing.
        if (session == null) throw Exception("Session is not available")

        // 根据 session 的 TimeRangeType 与目录获取完整基线
        val baseline =
                when (session.cleaningType) {
                    // month and year are force-unwrapped, so a month-wise session missing either
                    // throws NullPointerException.
                    sessions.CleaningType.MONTH_WISE -> {
                        reviewedMedia.getItemsByMonth(session.month!!, session.year!!)
                    }
                    sessions.CleaningType.ALBUM_WISE -> {
                        // As with the month case, a null bucket name or id throws here.
                        reviewedMedia.getItemsByAlbum(session.bucketDisplayName!!, session.bucketId!!)
                    }
                    sessions.CleaningType.MEDIA_TYPE_WISE -> {
                        val category = session.mediaCategory
                        // A session with no media category yields an empty baseline and therefore
                        // no groups.
                        if (category != null) reviewedMedia.getItemsByMediaType(category, false) else emptyList()
                    }
                    sessions.CleaningType.RANDOM -> reviewedMedia.getMediaStoreItems()
                }

        // 构建 mediaStoreId -> MediaReview Map 用于查找
        val reviewByMediaId = reviews.associateBy { it.mediaStoreId }

        // 转为 MediaImage 并过滤出属于本会话且 moveToPath 非空的项
        val allItems = baseline.mapNotNull { item ->
            val info = reviewByMediaId[item.id]
            // Example: baseline ids 1, 2, 3 with a review for 1 in this session with path A and a
            // review for 3 in another session leave only item 1.
            val movePath = info?.moveToPath
            if (info != null && info.sessionId == sessionId && movePath != null) {
                MediaImage(
                    id = item.id,
                    name = item.path,
                    uri = item.contentUri,
                    date = item.dateAdded,
                    album = item.bucketName,
                    size = item.size,
                    movePath = movePath
                ).also { it.action = info.review }
            } else null
        }

        // 按 movePath 分组
        val groupedByPath = allItems.groupBy { it.movePath!! }

        // 创建 PlaylistGroup 列表，每个分组包含对应的项目
        val result = groupedByPath.map { (initialPath, items) ->
            PlaylistGroup(
                path = initialPath,
                items = items.toCollection(ArrayList())
            )
        }
        // Group order follows the first appearance of each path in the baseline, because groupBy
        // keeps insertion order.
        return result

    }

    /**
     * Returns false when no item qualifies, so callers can tell an empty playlist apart.
     */
    suspend fun refreshGroups(sessionId: Long): Boolean {
        val loaded = loadGroups(sessionId)
        // 复制每个分组及其项目列表
        val copy = loaded.map { g ->
            PlaylistGroup(g.path, g.items.toCollection(ArrayList<MediaImage>()))
        }
        // The whole list is replaced, discarding any toggles made since the last refresh.
        groups = copy.toMutableList()
        return groups.isNotEmpty()
    }

    // 根据当前移动状态同步更新播放列表（in-memory + 持久化），返回所在分组的下标
    suspend fun updateItemState(item: MediaImage): Int {
        // The toggle reads the passed item's action, not the stored copy: MOVE becomes SKIP and
        // every other action becomes MOVE.
        val newStatus = if (item.action == CleanupAction.MOVE) CleanupAction.SKIP else CleanupAction.MOVE
        // 循环组更新内存中的 items
        val g = groups.size
        val id = item.id
        var updated = -1
        // The loop stops at the first group holding the id.
        for (i in 0 until g) {
            val team = groups[i]
            val idx = team.items.indexOfFirst { it.id == id }
            if (idx >= 0) {
                val newItem = MediaImage(
                    id = item.id,
                    name = item.name,
                    uri = item.uri,
                    date = item.date,
                    album = item.album,
                    size = item.size,
                    movePath = item.movePath
                ).also { it.action = newStatus }
                // The list is copied and the group rebuilt, so the previous group object and its
                // list stay unchanged.
                val newItems = team.items.toCollection(ArrayList())
                newItems[idx] = newItem
                groups[i] = PlaylistGroup(team.path, newItems)
                updated = i
                break
            }
        }
        // 持久化到数据库
        reviewedMedia.reviewRepository.updateAction(id, newStatus)

        // Returns -1 when no group contained the item.
        return updated
    }
}
