// Stand-in for the Google Mobile Ads SDK (not served, and an ad service is not rebuilt here): the factory of ad managers; loader builders come from LoaderBuilderTask.
package adsinternal;

public final class AdManagerFactory {
}
