/*
 * Event carrying one int index, fixed at construction with no setter.
 */
package kr.co.garmelix.pooqV2.utils.eventbus;

public class IndexEvent {
    private int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
