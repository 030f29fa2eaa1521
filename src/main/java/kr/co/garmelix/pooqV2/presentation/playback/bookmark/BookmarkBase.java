/*
 * Empty abstract base type for bookmark classes; it declares no members.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark;

public abstract class BookmarkBase {
}
