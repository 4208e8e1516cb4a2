package unnamed

/**
 * Takes the messages of the football live-score socket (OscoreSocket.messageHandler; the messaging
 * connection is built with one by OkHttpMessagingFactory).
 */
interface MessageHandler
