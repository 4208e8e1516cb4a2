package unnamed;

/** The GDPR part of the consent banner's first view options. */
public final class GDPROptions {
}
