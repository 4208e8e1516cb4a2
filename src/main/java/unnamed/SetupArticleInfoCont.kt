/*
 * Fills a speed dial page with an article's title, source and time, moves the page indicator to
 * the article's position, and loads the article's image. With data saver on or flag 4 set, only
 * the placeholder shows and no image loads.
 */
package unnamed

import com.opera.android.news.newsfeed.NewsArticle
import java.io.IOException

private fun setupArticleInfo(
        article: NewsArticle,
        fragment: SpeedDialPageFragment,
        binding: SpeedDialPageBinding
    ) {
        // Set article info
        binding.titleView.text = article.title
        binding.sourceView.text = HTML.fromHtml(article.sourceName)
        binding.timeView.text = HTML.fromHtml(article.timeText)
        // Set indicator info
        val articles = fragment.viewModel.articlesFlow.value as List<NewsArticle>
        val pageIndex = articles.indexOf(article)
        val indicatorView = binding.indicator
        // indexOf gives -1 for an article missing from the list, and the upper bound keeps the
        // index below articlesCount, so the indicator is left as it is in either case.
        if (pageIndex >= 0 && pageIndex < indicatorView.articlesCount) {
            indicatorView.currentIndex = pageIndex
            indicatorView.currentProgress = 0.0f
            indicatorView.invalidate()
        }

        val data = AppSettings.settings()
        if (data.isDataSaverEnabled || NewsArticle.hasFlag(article.flags, 4)) {
            SpeedDialPageFragment.showPlaceholder(binding)
            return
        }
        // A square request at the larger screen side fits both orientations. For example,
        // 1080x2400 asks for 2400x2400.
        val imageWidth = DisplayUtils.getScreenWidth().coerceAtLeast(DisplayUtils.getScreenHeight())
        val imageHeight = imageWidth
        // Set image
        val url = article.url
        val key = url.toString()
        val logger = ImageLoader3.flags
        val cache = Logger3.diskCache
        var isShown: Boolean
        // The placeholder is only needed when the image is not in the disk cache yet
        isShown = if (cache == null) false else try {
            val inputStream = cache[Logger3.hashKey(key)]
            inputStream != null && inputStream.exists()
        } catch (ignored: IOException) {
            false
        }
        if (!isShown) {
            SpeedDialPageFragment.showPlaceholder(binding)
        }
        val callback = ArticleImageCallback(fragment, binding)
        val view = binding.imageView
        ImageUtils.load(view, key, imageWidth, imageHeight, 4096, null, null, callback)
    }
