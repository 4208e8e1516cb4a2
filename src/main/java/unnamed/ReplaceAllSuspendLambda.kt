package unnamed

import java.util.ArrayList

/**
 * 替换全部数据
 */
suspend fun replaceAll(dao: CategoryDaoImpl, categories: ArrayList<CategoryEntity>) {
    // Replaces the stored categories through the dao.
    dao.replaceAll(categories)
}
