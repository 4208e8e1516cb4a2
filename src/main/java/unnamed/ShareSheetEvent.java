package unnamed;

/** Bus event: share sheet (BaseEventRouter subscribes to it by class). */
public final class ShareSheetEvent {
}
