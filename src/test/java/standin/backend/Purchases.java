package standin.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;

/** Tests alone give a user of the backend stand-in a purchase: the stand-in ships none and answers unpaid. */
public final class Purchases {

    private Purchases() {
    }

    /** What runs while the user holds the product. */
    public interface Body {
        void run() throws Exception;
    }

    /** Runs body while the user (by sign-in id) holds the product from yesterday for a year, then takes it back. */
    public static void whileHolding(String userId, String productId, Body body) throws Exception {
        JsonObject user = BackendServer.start().data.userById(userId);
        JsonObject purchase = new JsonObject();
        LocalDate today = LocalDate.now(DataSet.SEOUL);
        purchase.addProperty("productid", productId);
        purchase.addProperty("transactionid", "T_TEST_" + productId);
        purchase.addProperty("startdate", today.minusDays(1).toString());
        purchase.addProperty("enddate", today.plusYears(1).toString());
        purchase.addProperty("paymentmethod", "card");
        purchase.addProperty("autopayment", "y");
        user.getAsJsonArray("purchases").add(purchase);
        try {
            body.run();
        } finally {
            user.getAsJsonArray("purchases").remove(purchase);
        }
    }
}
