package unnamed

/** Posted on EventDispatcher2 to ask for the browser's home page. */
class BrowserHomeRequest
