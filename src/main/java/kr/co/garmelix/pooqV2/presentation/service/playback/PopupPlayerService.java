package kr.co.garmelix.pooqV2.presentation.service.playback;

/**
 * No members, so this class provides only the type itself.
 */
public class PopupPlayerService {
}
