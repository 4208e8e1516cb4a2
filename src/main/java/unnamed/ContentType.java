package unnamed;

/** An attachment's content type, which its users (MultipartMessage.Attachment, Base64Attachment) only name. */
public final class ContentType {
}
