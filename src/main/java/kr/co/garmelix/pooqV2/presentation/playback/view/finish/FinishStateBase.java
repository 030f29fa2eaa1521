/*
 * Empty abstract class that declares no fields, constructors or methods.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.finish;

public abstract class FinishStateBase {
}
