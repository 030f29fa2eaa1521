/*
 * Declares an empty abstract base class with no members of its own.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.controller;

public abstract class ControllerBase {}
