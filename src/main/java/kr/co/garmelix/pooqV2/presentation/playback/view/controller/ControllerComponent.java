/*
 * Declares an empty abstract class that has no fields or methods.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.controller;

public abstract class ControllerComponent {}
