// Stand-in for the Audience Network SDK's AdError (an ad service, not rebuilt here). The stand-in
// ads never fail, so none is ever made.
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
