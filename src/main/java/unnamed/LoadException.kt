/*
 * Unchecked exception with a bare constructor and one taking a message.
 */
package unnamed

class LoadException : RuntimeException {
    constructor()

    constructor(s: String) : super(s)
}
