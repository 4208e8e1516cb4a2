package unnamed;

/** Bus event: data savings (BaseEventRouter subscribes to it by class). */
public final class DataSavingsEvent {
}
