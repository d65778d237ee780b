/*
 * Builds a PriceInfo from a RecommendBody, depreciation scores and a margin, all parsed from JSON,
 * and checks the derived prices.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PriceInfoTest {

    private final Gson gson = new Gson();

    private PriceInfo join(String avgPrice, String margin) {
        RecommendBody body = gson.fromJson("{\"avgPrice\":\"" + avgPrice + "\",\"repairPrice\":\"10\",\"panelPrice\":\"\","
                + "\"etcPrice\":\"20\",\"other\":\"10\"}", RecommendBody.class);
        // These scores give a minimum of 1400 × 0.9 = 1260 and a maximum of 1400 × 1.1 = 1540.
        PriceStandardDepreciationInfo rate = gson.fromJson("{\"badScore\":0.9,\"goodScore\":1.1}", PriceStandardDepreciationInfo.class);
        return new PriceInfo(body, rate, gson.fromJson("{\"result\":\"" + margin + "\"}", MarginPriceInfo.class));
    }

    @Test
    public void figuresFromBodyRateAndMargin() {
        PriceInfo info = join("1500", "20.7");
        assertEquals(1400, info.getAvgPrice());
        assertFalse(info.isNeedDash());
        assertEquals(1260, info.getMinPrice());
        assertEquals(1540, info.getMaxPrice());
        assertEquals(40, info.getProductPrice());
        // margin 20 - 100 = -80 leaves the difference under 80, so the floor raises it
        assertEquals(40, info.getMarginPrice());
        // The difference is the margin plus the product price, 40 + 40 = 80, and the purchase
        // bounds subtract it: 1540 − 80 = 1460 and 1260 − 80 = 1180.
        assertEquals(80, info.getDifferencePrice());
        assertEquals(1460, info.getMaxPurchasePrice());
        assertEquals(1180, info.getMinPurchasePrice());

        PriceInfo high = join("1500", "250");
        // A margin of 250 − 100 = 150 makes the difference 150 + 40 = 190.
        assertEquals(150, high.getMarginPrice());
        assertEquals(1540 - 190, high.getMaxPurchasePrice());

        // An average of 150 sets the dash flag, where 1500 did not.
        assertTrue(join("150", "250").isNeedDash());
    }
}
