package kr.co.garmelix.pooqV2.presentation.playback.advertisement.model;

/**
 * The "skip" object of one ad in the ad server's answer (AdResponseModel.Ad). Nothing reads its
 * fields; the skip offset used during playback is AdVideoModel's int skip.
 */
public class SkipModel {
}
