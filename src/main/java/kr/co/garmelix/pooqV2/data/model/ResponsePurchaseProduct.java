/*
 * Collects purchased movie items out of several ResponsePurchaseContents blocks.
 */
package kr.co.garmelix.pooqV2.data.model;

import java.util.ArrayList;

public class ResponsePurchaseProduct extends ResponseBase {
    public ArrayList<ResponsePurchaseContents> list = new ArrayList<>();

    public ResponsePurchaseProduct(String msg) {
        super(999, msg);
    }

    /**
     * Builds a fresh list by appending, in block order, the items of each block whose type equals
     * movielist, ignoring case; e.g. blocks MovieList(2 items), cliplist(3), movielist(1) give 3
     * items. Each block's type must be non-null.
     */
    public ArrayList<ResponsePurchaseContents.Item> getItemList() {
        ArrayList<ResponsePurchaseContents.Item> itemList = new ArrayList<>();

        for (int i=0; i<list.size(); i++) {
            ResponsePurchaseContents content = list.get(i);
            if (content.type.equalsIgnoreCase("movielist"))
                itemList.addAll(content.list);
        }

        return itemList;
    }

    public ResponsePurchaseProduct(int code, String msg) {
        super(code, msg);
    }
}
