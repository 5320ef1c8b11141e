/*
 * Declares an abstract base type that adds nothing to AnalyticsLogger.
 */
package app.launcher.transcode;

import analytics.AnalyticsLogger;

public abstract class ResourceTranscoderBase extends AnalyticsLogger {
}
