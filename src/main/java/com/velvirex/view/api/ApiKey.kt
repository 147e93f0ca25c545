/*
 * Holds the consumer key that API calls such as getBannerDetail take.
 */
package com.velvirex.view.api

object ApiKey {
    const val consumerKey = "velvirex-local-key"
}
