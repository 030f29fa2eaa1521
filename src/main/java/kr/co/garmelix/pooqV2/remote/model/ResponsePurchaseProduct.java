/*
 * Holds several ResponsePurchaseContents sections and flattens the items of the movie sections
 * into one list.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import java.util.ArrayList;

public class ResponsePurchaseProduct extends ResponseBase {

    public ResponsePurchaseProduct(int code, String desc) {
        super(code, desc);
    }

    public ResponsePurchaseProduct(String desc) {
        super(999, desc);
    }

    /**
     * Starts empty, so getItemList returns an empty list until sections are added.
     */
    public ArrayList<ResponsePurchaseContents> list = new ArrayList<>();

    // collects the items of every "movielist" section
    public ArrayList<ResponsePurchaseContents.Item> getItemList() {
        ArrayList<ResponsePurchaseContents.Item> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ResponsePurchaseContents item = list.get(i);
            // Each section needs a non-null type, because equalsIgnoreCase is called on it, and
            // the match ignores case. For example, sections typed "movielist", "banner" and
            // "MOVIELIST" with 2, 5 and 1 items give 3 items in section order.
            if (item.type.equalsIgnoreCase("movielist")) {
                result.addAll(item.list);
            }
        }
        return result;
    }
}
