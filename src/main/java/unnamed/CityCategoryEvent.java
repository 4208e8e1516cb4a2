package unnamed;

/** Posted when the opened feed page is the local news (city) category. */
public final class CityCategoryEvent {
}
