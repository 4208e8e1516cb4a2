package unnamed

import java.util.ArrayList

/**
 * 替换全部数据
 */
suspend fun replaceAll(dao: CategoryDao_Impl, categories: ArrayList<ShareArticle>) {
    // Delegates to the default implementation, passing this dao.
    CategoryDaoDefaults.replaceAll(dao, categories)
}
