package unnamed;

/** Bus event: page context menu (BaseEventRouter subscribes to it by class). */
public final class PageContextMenuEvent {
}
