package ad.preload;

/**
 * Loader state of AdPreloader, built once by StateFactory on the first load. It holds nothing: each
 * load is made through the ads SDK directly.
 */
public final class AdLoader {
}
