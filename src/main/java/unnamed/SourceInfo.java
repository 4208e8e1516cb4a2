package unnamed;

/**
 * A start-page content source decoded from a card buffer (BannerDataDecoder.decodeSportData).
 */
public abstract class SourceInfo {
}
