/*
 * A Throwable that carries a message; both constructors pass it to the superclass.
 */
package unnamed

class MessageException4 : Throwable {
    constructor(message: String) : super(message)
    constructor(message: String?, code: Int) : super(message)
}
