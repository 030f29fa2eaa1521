/*
 * Wraps a list of ResponseProduct pass groups with ResponseBase's code and description, and
 * reports whether any group has products.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import java.util.ArrayList;

public class ResponseProductData extends ResponseBase {

    public ArrayList<ResponseProduct> productList = new ArrayList<>();

    public ResponseProductData(int code, String desc) {
        super(code, desc);
    }

    /**
     * Uses the fixed code 999 and leaves productList empty.
     */
    public ResponseProductData(String desc) {
        super(999, desc);
    }

    // true as soon as any pass group reports at least one product group
    public boolean isExistProducts() {
        for (int i = 0; i < productList.size(); i++) {
            ResponseProduct product = productList.get(i);
            // A null or non-numeric count throws NumberFormatException. For example, counts "0"
            // then "2" return true at the second group, while an empty list or all "0" counts
            // return false.
            if (Integer.parseInt(product.getProductgroupsCount()) > 0) {
                return true;
            }
        }
        return false;
    }
}
