package unnamed;

/** Posted when the bottom tip bar about video downloads is tapped; the "Me" page then opens the downloads page. */
public final class DownloadTipEvent {
}
