/*
 * Declares an empty abstract class that carries no fields or methods.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.controller;

public abstract class ControllerElement {}
