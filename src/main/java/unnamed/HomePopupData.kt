package unnamed

/** The ad popup's stored ad data and the page URL the popup dialog loads. */
data class HomePopupData(val dataJson: String, val url: String)
