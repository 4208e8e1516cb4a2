package unnamed

/**
 * 通知历史记录项
 */
data class NotificationHistoryItem(
    @JvmField val model: NotificationModel,
)
