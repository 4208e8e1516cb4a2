// Stand-in for the minified name of Glide's animated drawable (com.github.bumptech.glide): the
// files' CoverDrawableResource, the animated game cover, is Glide's GifDrawable.
package unnamed

typealias CoverDrawableResource = com.bumptech.glide.load.resource.gif.GifDrawable
