/*
 * Three states for offline work: idle, started, or stopped.
 */
package kr.co.garmelix.pooqV2.presentation.offline;

public enum OfflineState {
    IDLE,
    START,
    STOP
}
