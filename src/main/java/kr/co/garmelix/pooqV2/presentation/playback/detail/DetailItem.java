/*
 * One row of the detail list. Its ItemType is fixed by the constructor, it carries an untyped data
 * payload, and it has an expanded flag that starts false. Readers pick the payload's cast from
 * getType.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

public class DetailItem {

    private boolean expanded = false;
    private ItemType type;
    private Object data;

    public DetailItem(ItemType type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public ItemType getType() {
        return type;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The constants keep their declaration order, so inserting or reordering entries shifts their
     * ordinal values.
     */
    public static enum ItemType {
        META,
        TAB,
        FILTER,
        REFRESH,
        EPISODE,
        RECOMMEND,
        CHANNEL,
        PRODUCT,
        TVCUT,
        BBHL,
        VR,
        EPISODE_EMPTY,
        RECOMMEND_EMPTY,
        TVCUT_EMPTY,
        BOTTOM_EMPTY,
        LOADING;
    }

}
