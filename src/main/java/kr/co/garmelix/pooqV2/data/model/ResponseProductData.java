/*
 * Response wrapper around a list of ResponseProduct pass groups, with a check for whether any
 * group reports products.
 */
package kr.co.garmelix.pooqV2.data.model;

import java.util.ArrayList;

public class ResponseProductData extends ResponseBase {
    public ArrayList<ResponseProduct> productList = new ArrayList<>();

    public ResponseProductData(String msg) {
        super(999, msg);
    }

    /**
     * Returns true at the first entry whose count parses above zero, e.g. counts "0","3" give
     * true; an empty list gives false, and a null or non-numeric count makes parseInt throw
     * NumberFormatException.
     */
    public boolean isExistProducts() {
        for (int i=0; i<productList.size(); i++) {
            if (Integer.parseInt(productList.get(i).getProductgroupsCount()) > 0)
                return true;
        }
        return false;
    }

    public ResponseProductData(int code, String msg) {
        super(code, msg);
    }
}
