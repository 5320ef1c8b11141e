// Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves here: the members the first
// commit calls. Nothing is requested or shown: every load answers its listener with a no-fill error.
package com.facebook.ads.internal.api;

/** The implementation behind an ad component's layout. */
public interface AdComponentViewApi {
}
