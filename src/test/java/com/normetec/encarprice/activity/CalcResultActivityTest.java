/*
 * Drives CalcResultActivity end to end against the stub server. Each test signs in, opens the
 * screen through the web page's JavaScript bridge and waits for prices and lists to load. It then
 * clicks, taps and types as a user would, and checks the fields, the requests made and the screens
 * started. Every ActivityController is kept so close can tear them all down. Server hits are
 * cleared before a save, so only that save's requests are compared.
 */
package com.normetec.encarprice.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.normetec.encarprice.R;
import com.normetec.encarprice.Stub;
import com.normetec.encarprice.api.data.PriceInfo;
import com.normetec.encarprice.f.JsBridge;
import com.normetec.encarprice.view.CalculatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The price calculation as the web page's goCarInfo opens it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CalcResultActivityTest {
    /**
     * An unclosed JSON object that ends in a comma: open appends each test's own fields and the
     * closing brace, so the seed car's shared fields stay in one place.
     */
    static final String CAR = "{'mnfcNm':'Alpha','mdlNm':'Sedan','clsNm':'2.0','clsDetailNm':'Premium','year':'2019','carNo':'90마1234','accident':'N','colorNm':'White',"
            + "'naviNm':'Navi','mileage':'42000','manufactureCd':'001','modelCd':'010101','clsCd':'01010101','clsDetailCd':'0101010101',"
            + "'avgPrice':'1700','repairPrice':'30','etcPrice':'10',";
    StubServer server;
    /**
     * Every controller built by start, kept in order, so close can pause, stop and destroy each
     * one and none is left running when the test ends.
     */
    final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        server = Stub.start();
        Stub.signIn("dealer01");
    }

    @After
    public void close() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    /**
     * Runs up to 100 rounds, each advancing the looper clock 50 ms and sleeping 50 ms of wall time
     * for server replies. It does not assert, so callers check the outcome themselves; a final
     * idle runs whatever the last round queued.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after the click runs anything the handler posted, so the asserts that follow see its
     * effects.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A press and release on the view's centre, handed on by its parent as a touch on screen is. */
    static void tap(View view) {
        View parent = (View) view.getParent();
        // getLeft and getTop are in the parent's coordinates, so the centre is computed there: a
        // view at left 20 with width 100 gives x 70.
        float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
        // Both events use down time 0, event time 0 and meta state 0. Sending them through the
        // parent lets it route or intercept the touch, which performClick would skip.
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    <T extends android.app.Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible. The cast
        // is unchecked because the list holds wildcard controllers, and the last element is the
        // one just added.
        started.add(Robolectric.buildActivity(type, intent).setup());
        return (ActivityController<T>) started.get(started.size() - 1);
    }

    /** goCarInfo on the web screen's PurchaseApp bridge, then the screen it starts, loaded. */
    ActivityController<CalcResultActivity> open(String car) throws InterruptedException {
        // A null intent is enough for the web screen here, since only its registered PurchaseApp
        // interface is used.
        MainWebActivity web = start(MainWebActivity.class, null).get();
        ((JsBridge) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("PurchaseApp")).goCarInfo(CAR + car + "}");
        // The bridge call only records an intent on the web activity; the calc screen is then
        // built from that intent, as Android would start it.
        ActivityController<CalcResultActivity> c = start(CalcResultActivity.class, shadowOf(web).getNextStartedActivity());
        // Done when the prices have arrived, or the screen gave up and is finishing, and the list
        // adapter exists; failedPriceLoadToastsAndCloses relies on the finishing branch.
        await(() -> (c.get().priceInfo != null || c.get().isFinishing()) && c.get().adapter != null);
        return c;
    }

    static String price(CalculatorView v) {
        // The field shows the value with thousands separators, e.g. 1,600 for 1600, so tests
        // compare the text.
        return v.mPriceEdit.getText().toString();
    }

    String saveHits() {
        List<String> out = new ArrayList<>();
        // Keeps only the car, calculation and external-view paths, and the calculation pattern
        // also matches /price/purchase/calcs. Each hit prints as method, path and status, e.g. GET
        // /price/car/purchase/6001 200.
        for (StubServer.Hit h : server.hits) if (h.path.matches("/price/(car/purchase|purchase/calc|external).*")) out.add(h.toString());
        return out.toString();
    }

    void save(CalcResultActivity calc, BooleanSupplier done) throws InterruptedException {
        // Cleared first so the list holds only the requests made by this save, not those from
        // sign-in and loading.
        server.hits.clear();
        click(calc.findViewById(R.id.btn_save));
        await(done);
    }

    @Test
    public void carFromTheWebScreenIsCalculatedEditedAndSaved() throws Exception {
        // The dealerId matches the signed-in dealer, and saving car 6001 takes the new-car path,
        // as the POST in the hits below shows.
        ActivityController<CalcResultActivity> controller = open("'pcsCarSeq':'6001','dealerId':'dealer01'");
        CalcResultActivity calc = controller.get();
        // The three fields agree with each other: sell 1600 minus purchase 1520 leaves the margin
        // of 80.
        assertEquals("1,600 1,520 80", price(calc.mSellCalculatorView) + " " + price(calc.mPurchaseCalculatorView) + " " + price(calc.mMarginCalculatorView));
        // The info line turns accident 'N' into its word, formats the mileage 42000 with a
        // separator and joins the parts with middle dots.
        assertEquals("Alpha Sedan 2.0 Premium 2019 90마1234 무사고 · 42,000km · White · Navi", calc.mModelTextView.getText() + " "
                + calc.mNumberPlateTextView.getText() + " " + calc.mInfoTextView.getText());

        // The purchase-margin menu: sell panel and tutorial; Back closes the panel; the tutorial comes once.
        View menu = calc.findViewById(R.id.menu_calc_purchase_margin);
        click(menu);
        // Opening the menu hides the price list in favour of the sell panel.
        assertEquals(View.GONE, calc.mCarPriceRecyclerView.getVisibility());
        // Three taps step through the tutorial and close it.
        for (int i = 0; i < 3; i++) tap(calc.mTutorialView);
        assertEquals(View.GONE, calc.mTutorialView.getVisibility());
        click(calc.findViewById(R.id.btn_back));
        assertEquals(View.GONE, calc.mSellCalculatorLayout.getVisibility());
        click(menu);
        assertEquals(View.VISIBLE, calc.mSellCalculatorLayout.getVisibility());
        assertEquals(View.GONE, calc.mTutorialView.getVisibility());

        // The sell field opens the detail screen; its keypad types 1690, out of range: asked, accepted, handed back.
        tap(calc.mSellCalculatorView.mPriceEdit);
        // Type 0 in the intent marks the sell field for the detail screen.
        Intent detailIntent = shadowOf(calc).getNextStartedActivity();
        assertEquals(0, detailIntent.getIntExtra("type", -1));
        // Pausing the calc screen mirrors it going to the background while the detail screen is in
        // front; it is resumed once the detail screen closes, so the result is applied.
        controller.pause();
        CalcDetailActivity detail = start(CalcDetailActivity.class, detailIntent).get();
        // The keypad types into the current focus, so the shadow is given the view that holds
        // focus in the window.
        shadowOf(detail).setCurrentFocus(detail.getWindow().getDecorView().findFocus());
        // Two deletes cut 1600 down to 16, then 9 and 0 make 1690.
        for (int key : new int[]{R.id.image_pin_keyboard_delete, R.id.image_pin_keyboard_delete, R.id.text_pin_keyboard_9, R.id.text_pin_keyboard_0}) {
            click(detail.findViewById(key));
        }
        click(detail.findViewById(R.id.btn_confirm));
        // 1690 is out of range, so confirm opens a question dialog instead of finishing.
        assertFalse(detail.isFinishing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_positive));
        assertTrue(detail.isFinishing());
        // The detail controller is the last one started; pausing it before the calc screen resumes
        // keeps the lifecycle order of a real return.
        started.get(started.size() - 1).pause();
        controller.resume();
        // The margin stays at 80, so purchase follows sell: 1690 minus 80 is 1610.
        assertEquals("1,690 1,610", price(calc.mSellCalculatorView) + " " + price(calc.mPurchaseCalculatorView));

        // Saved: a new car is posted, its first calculation uses a ticket, the toast tells those left, back to the index.
        save(calc, calc::isFinishing);
        // The save reads the car, posts it as new, posts the calculation and reloads the
        // calculations, then reads the remaining view tickets from the external path.
        assertEquals("[GET /price/car/purchase/6001 200, POST /price/car/purchase 200, POST /price/purchase/calc 200, "
                + "GET /price/purchase/calcs/6001 200, GET /price/external/detailviews/dealer01 200]", saveHits());
        // The toast uses its own layout, so the ticket count is read from its text field and not
        // as the toast text.
        assertEquals("4대", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_num_price_ticket)).getText());
        Intent index = shadowOf(calc).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName() + " https://m.usedcars.example/pc/purchase_index.do",
                index.getComponent().getClassName() + " " + index.getStringExtra("ACTION_VIEW_URL"));
    }

    @Test
    public void failedPriceLoadToastsAndCloses() throws Exception {
        // With manufactureCd 009 added after the shared 001, the price load is expected to fail,
        // and open's wait ends on the finishing branch.
        CalcResultActivity calc = open("'pcsCarSeq':'6001','manufactureCd':'009'").get();
        assertTrue(calc.isFinishing());
        assertEquals(calc.getString(R.string.network_message_get_data_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plusAndMinusFollowTheirStepRules() throws Exception {
        CalcResultActivity calc = open("'pcsCarSeq':'6001'").get();
        PriceInfo p = calc.priceInfo; // sell 1600, margin 40, costs 40
        CalculatorView sell = calc.mSellCalculatorView, purchase = calc.mPurchaseCalculatorView, margin = calc.mMarginCalculatorView;
        // Plus on sell adds 10: 1600 becomes 1610.
        click(sell.mPlusBtn);
        assertEquals("1,610", price(sell));
        // At 99990 a further plus is refused, so the price stays the same.
        p.setAvgPrice(99990);
        click(sell.mPlusBtn);
        assertEquals(99990, p.getAvgPrice());
        // Set low to reach the lower limit: the first minus from 100 gives 90.
        p.setAvgPrice(100);
        click(sell.mMinusButton);
        click(sell.mMinusButton); // 80 would not exceed margin and costs
        assertEquals(90, p.getAvgPrice());

        click(purchase.mPlusBtn); // purchase up: margin down
        // A margin of 40 less one step of 10 is 30.
        assertEquals(30, p.getMarginPrice());
        // The first minus brings the margin back to 40; the second, which would make it 50, is
        // refused.
        click(purchase.mMinusButton);
        click(purchase.mMinusButton); // margin 50 and costs 40 would leave nothing of 90
        // Margin plus would likewise reach 50 against a sell price of 90, so the margin stays at
        // 40.
        click(margin.mPlusBtn);
        assertEquals(40, p.getMarginPrice());
        // With sell back at 1600, margin plus goes from 40 to 50, and purchase drops to 1600 minus
        // 50 minus 40 of costs, which is 1510.
        p.setAvgPrice(1600);
        click(margin.mPlusBtn);
        assertEquals("1,510", price(purchase));
        // Two margin minus steps go 50, then 40, then 30.
        click(margin.mMinusButton);
        click(margin.mMinusButton);
        assertEquals(30, p.getMarginPrice());

        // A lone minus sign is no number; plus and minus then leave the stored sell price at 1600.
        sell.mPriceEdit.setText("-");
        click(sell.mPlusBtn);
        click(sell.mMinusButton);
        assertEquals(1600, p.getAvgPrice());
    }

    /**
     * One digit per position gives a compact picture of the list: 1 for a header, 0 for a car and
     * 2 for the load-more row.
     */
    static String types(RecyclerView.Adapter<?> adapter) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) out.append(adapter.getItemViewType(i));
        return out.toString();
    }

    @Test
    public void priceListsShowFirstPagesAndLoadMoreUntilAllAreIn() throws Exception {
        CalcResultActivity calc = open("'pcsCarSeq':'6001'").get();
        RecyclerView list = calc.mCarPriceRecyclerView;
        // Reading the string: a header, ten bought cars, load-more at position 11, then the sold
        // header at 12 and its two cars.
        assertEquals("1" + "0000000000" + "2" + "100", types(calc.adapter)); // bought: 10 of 12 and load-more; sold: both
        // A list 20000 px tall has room for every row, so findViewHolderForAdapterPosition finds
        // holders as far as position 12.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        assertEquals("팔린 매물", ((TextView) list.findViewHolderForAdapterPosition(12).itemView.findViewById(R.id.txt_title)).getText());

        // Position 11 is the load-more row.
        click(list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.txt_load_more));
        // 16 rows are a header, all 12 bought cars, the sold header and its two cars; the
        // load-more row is gone.
        await(() -> calc.adapter.getItemCount() == 16);
        assertEquals("1" + "000000000000" + "100", types(calc.adapter));
        // The last hit is the page request, and it must ask for BUY cars and page number 1.
        String query = server.hits.get(server.hits.size() - 1).query;
        assertTrue(query, query.contains("carType=BUY") && query.contains("pageNumber=1"));
    }

    @Test
    public void saveUpdatesAKnownCarChargesOnlyFirstCalculationsAndStaysWhenRefused() throws Exception {
        // A car the server has, with two calculations: put, no tickets read, back to the index.
        CalcResultActivity known = open("'pcsCarSeq':'5001','dealerId':'dealer01'").get();
        // Car 5001 already exists on the server, so it is updated with PUT and the ticket count is
        // not read.
        save(known, known::isFinishing);
        assertEquals("[GET /price/car/purchase/5001 200, PUT /price/car/purchase/5001 200, POST /price/purchase/calc 200, "
                + "GET /price/purchase/calcs/5001 200]", saveHits());
        // No toast appears at all, because the ticket toast comes only with a new car's first
        // calculation.
        assertNull(ShadowToast.getLatestToast());

        // dealer05's last view ticket goes to one new car; the next is refused: a toast, and the screen stays.
        CalcResultActivity first = open("'pcsCarSeq':'6002','dealerId':'dealer05'").get();
        // Car 6002 is a new car for dealer05 and uses that dealer's last ticket.
        save(first, first::isFinishing);
        CalcResultActivity refused = open("'pcsCarSeq':'6003','dealerId':'dealer05'").get();
        String error = refused.getString(R.string.network_message_save_data_error);
        // Here the wait ends when the error toast appears, since the screen does not finish when
        // the save is refused.
        save(refused, () -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // The calculation post is answered 403, so the calculation reload and the ticket read
        // never happen.
        assertEquals("[GET /price/car/purchase/6003 200, POST /price/car/purchase 200, POST /price/purchase/calc 403]", saveHits());
        assertFalse(refused.isFinishing());
    }
}
