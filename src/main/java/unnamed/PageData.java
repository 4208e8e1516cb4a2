package unnamed;

/**
 * Read-only page entry exposing id, title, URL and raw bytes.
 */
public interface PageData {

    /**
     * @return id を返します。
     */
    int getId();

    /**
     * @return データのタイトル名を返します。
     */
    String getTitle();

    /**
     * @return URLを取得します。
     */
    String getUrl();

    /**
     * @return データのバイト列を返します。
     */
    byte[] getBytes();
}
