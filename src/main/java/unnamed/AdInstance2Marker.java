package unnamed;

/** Marks an ad instance that an AdRequestController never hands to a slot (AdRequestController.isAdAllowed). */
public interface AdInstance2Marker {
}
