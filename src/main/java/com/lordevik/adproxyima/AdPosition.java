/*
 * Enumerates the three placements an ad rule can apply to: pre, mid and post.
 */
package com.lordevik.adproxyima;

enum AdPosition {
    pre,
    mid,
    post
}
