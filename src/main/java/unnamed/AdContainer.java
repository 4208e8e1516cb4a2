package unnamed;

/**
 * A page area that shows an ad card in a frame of its own (the error page's ad): the card's image gets rounded
 * corners while it is shown in one.
 */
public interface AdContainer {
}
