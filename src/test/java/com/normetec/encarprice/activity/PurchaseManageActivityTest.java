/*
 * Tests the monthly purchase list as the bottom menu opens it, with dealer01's two seeded cars,
 * Alpha first and Beta second. It also holds the polling, text and request-log helpers that the
 * detail screen test imports. Rows are filled in callbacks on the main looper, so every step ends
 * in await, which idles that looper until a condition holds. The list is driven through its
 * ActivityController, so a test can pause it, open the detail screen from the intent it started,
 * and hand the result back with newIntent and resume.
 */
package com.normetec.encarprice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.normetec.encarprice.R;
import com.normetec.encarprice.Stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The purchase book list, opened from the bottom menu, against the stub's dealer01 (whose seeded cars are registered now). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManageActivityTest {
    /**
     * Static and package-visible so the detail test can reach the server this class started.
     */
    static StubServer server;

    /**
     * Public so the detail test can reuse it as its own setup: a fresh stub, then dealer01 signed
     * in.
     */
    @Before
    public void signIn() throws Exception {
        server = Stub.start();
        Stub.signIn("dealer01");
    }

    /** Idles the main looper until done (at most 5 s), then a little longer for the last callbacks. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // extra counts the checks that found done true, and it is updated after each round. With a
        // condition that is true from the start, the body runs three times (about 150 ms); with
        // one that never holds, it runs 100 times, about 5 s. A timeout does not fail here,
        // because callers assert afterwards.
        for (int i = 0, extra = 0; i < 100 && extra < 3; i++, extra += done.getAsBoolean() ? 1 : 0) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs callbacks posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> void awaitEquals(T expected, Supplier<T> actual) throws InterruptedException {
        // Waits first and then asserts, so a timeout fails with the value last seen instead of
        // passing silently.
        await(() -> expected.equals(actual.get()));
        assertEquals(expected, actual.get());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<String> texts(View root, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(text(root, id));
        return out;
    }

    /** The API requests so far (not the app log's), a POST with its query. */
    static List<String> hits() {
        List<String> out = new ArrayList<>();
        // Walks a copy of the log so requests the server records meanwhile do not change the list
        // being iterated. A POST with an empty query shows as its path and a bare "?", as in "POST
        // /price/purchase/calc?".
        for (StubServer.Hit h : new ArrayList<>(server.hits)) if (!h.path.startsWith("/wlo")) out.add(h.method + " " + h.path + (h.method.equals("POST") ? "?" + h.query : ""));
        return out;
    }

    /** Waits for the five loads of a detail screen. */
    static void awaitDetail(int seq) throws InterruptedException {
        // A detail screen counts as loaded once five GET paths end in its seq; fewer means some
        // load is still in flight.
        await(() -> hits().stream().filter(h -> h.startsWith("GET ") && h.endsWith("/" + seq)).count() == 5);
    }

    private static boolean queried(String part) {
        // Matches list requests by their query text, such as the yearMonth or order parameters the
        // list sends.
        return new ArrayList<>(server.hits).stream().anyMatch(h -> h.path.endsWith("/managements") && h.query.contains(part));
    }

    private ActivityController<PurchaseManageActivity> list;

    private void openFromBottomMenu() throws Exception {
        // CLEAR_TOP with SINGLE_TOP, as for a screen opened from a menu, so a later intent to the
        // running list is delivered to it rather than to a new copy.
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), PurchaseManageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        list = Robolectric.buildActivity(PurchaseManageActivity.class, menu).setup();
        // Dealer names arrive per row after the list itself, so the wait also needs the first
        // row's dealer text filled in.
        await(() -> rows().getChildCount() == 2 && !text(rows().getChildAt(0), R.id.text_dealer).isEmpty());
    }

    private static void touch(View view, float x) {
        // Sends a down and then an up at the given x (y = 1), as a single tap at that spot of the
        // view.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1, 0));
    }

    /** A recycled row bound to another purchase shows no dealer but that purchase's own, even when its request fails. */
    @Test
    public void reboundRowShowsOnlyItsOwnDealer() throws Exception {
        openFromBottomMenu();
        // Stops the stub so the dealer request that rebinding starts fails.
        server.stop();
        // Rebinds the first row's holder, first bound to Alpha, to position 1, as RecyclerView
        // does when it reuses a row.
        rows().getAdapter().onBindViewHolder(rows().getChildViewHolder(rows().getChildAt(0)), 1);
        await(() -> true);
        assertEquals(Arrays.asList("Beta", ""), Arrays.asList(models().split(";")[0], text(rows().getChildAt(0), R.id.text_dealer)));
    }

    private RecyclerView rows() {
        return list.get().findViewById(R.id.recyclerview);
    }

    private String models() {
        String s = "";
        // Joins the first word of each visible row's model with a trailing ";", for example
        // "Alpha;Beta;" for both seeded cars.
        for (int i = 0; i < rows().getChildCount(); i++) s += text(rows().getChildAt(i), R.id.text_model).split(" ")[0] + ";";
        return s;
    }

    private void click(int id) throws InterruptedException {
        list.get().findViewById(id).performClick();
        // await with a condition that is always true just runs its three idle rounds, so the
        // click's work completes.
        await(() -> true);
    }

    @Test
    public void listOpensDetailWhoseSaveShowsInTheList() throws Exception {
        openFromBottomMenu();
        Calendar now = Calendar.getInstance();
        // Accomplished rows show the day as MMdd, followed by "성사".
        String today = new SimpleDateFormat("MMdd").format(now.getTime()) + " 성사";
        assertEquals(new SimpleDateFormat("yyyy.MM").format(now.getTime()), text(list.get().getWindow().getDecorView(), R.id.text_date));
        View row = rows().getChildAt(0);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the calendarDay array
        // from 0; a Sunday reads entry 0.
        assertEquals(Arrays.asList(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), list.get().getResources().getStringArray(
                R.array.calendarDay)[now.get(Calendar.DAY_OF_WEEK) - 1], "Alpha Motors Sedan A 2nd 2019년식", "미성사", "경매 Central Auction", "1,450만원"),
                texts(row, R.id.text_day_number, R.id.text_day, R.id.text_model, R.id.text_accomplish, R.id.text_dealer, R.id.text_price));
        assertEquals(today, text(rows().getChildAt(1), R.id.text_accomplish));

        row.performClick();
        // Pauses the list, as leaving it would, before the detail screen opens from the intent the
        // row click started.
        list.pause();
        PurchaseManageDetailActivity detail = Robolectric.buildActivity(PurchaseManageDetailActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        awaitDetail(5001);
        assertEquals(Arrays.asList("12가3456", "Alpha Motors Sedan A 2nd 2.0 Gasoline 2019년식", "New tyres", "Central Auction", "02-555-0100",
                "Kim Minsu", "010-1234-5678", "Sells by June", "1,450", "매입가 변경이력(1회)"), texts(detail.getWindow().getDecorView(),
                R.id.text_car_number, R.id.text_car_info_model, R.id.edit_car_info_memo, R.id.edit_purchase_place_name,
                R.id.edit_purchase_place_phone_number, R.id.edit_owner_name, R.id.edit_owner_phone_number, R.id.edit_owner_memo,
                R.id.edit_price, R.id.text_show_change_history));
        CompoundButton accomplished = detail.findViewById(R.id.switch_accomplished);
        assertFalse(accomplished.isChecked());

        ((TextView) detail.findViewById(R.id.edit_purchase_place_name)).setText("North Auction");
        ((TextView) detail.findViewById(R.id.edit_price)).setText("1500");
        accomplished.toggle();
        detail.findViewById(R.id.text_save).performClick();
        // Save finishes the detail screen and starts the list again, and its requests go out after
        // that, so the test waits for them.
        assertTrue(detail.isFinishing());
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(PurchaseManageActivity.class.getName(), back.getComponent().getClassName());
        await(() -> hits().containsAll(Arrays.asList("PUT /price/car/purchase/grant/5001", "PUT /price/user/buyer/5001", "POST /price/purchase/calc?")));

        // Delivers that intent to the paused list as a relaunch and resumes it; the first row must
        // then reload with the saved price, place and status.
        list.newIntent(back).resume();
        awaitEquals(Arrays.asList("1,500만원", "경매 North Auction", today),
                () -> texts(rows().getChildAt(0), R.id.text_price, R.id.text_dealer, R.id.text_accomplish));
    }

    @Test
    public void searchTakesFourCharactersOrNoneElseToasts() throws Exception {
        openFromBottomMenu();
        TextView search = list.get().findViewById(R.id.edit_search);
        // The four characters here are the last four of Alpha's car number, so only Alpha remains.
        search.setText("3456");
        click(R.id.image_search);
        assertEquals("Alpha;", models());
        // A tap at the end of the typed text keeps it; only the clear icon at the right edge empties the field.
        touch(search, search.getWidth() - search.getPaddingRight() - 1);
        assertEquals("3456", search.getText().toString());
        touch(search, search.getWidth() - 1);
        assertEquals("", search.getText().toString());

        search.setText("345");
        click(R.id.image_search);
        // Three characters only raise a toast and leave the previous result in place.
        assertEquals("차량번호 네자리를 입력해주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals("Alpha;", models());

        search.setText("");
        click(R.id.image_search);
        // An empty field lists every car again.
        assertEquals("Alpha;Beta;", models());
    }

    @Test
    public void arrowsMoveByMonthButNeverPastTheCurrentOne() throws Exception {
        openFromBottomMenu();
        TextView date = list.get().findViewById(R.id.text_date);
        String current = date.getText().toString();
        // Moving right from the current month raises a toast and keeps the date.
        click(R.id.image_arrow_right);
        assertEquals("이미 최신날짜 입니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(current, date.getText().toString());

        click(R.id.image_arrow_left);
        Calendar previous = Calendar.getInstance();
        // Calendar.add rolls the year, so from January this gives December of the year before.
        previous.add(Calendar.MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy.MM").format(previous.getTime()), date.getText().toString());
        // No seeded car falls in the previous month, so the list empties.
        awaitEquals(0, () -> rows().getChildCount());
        assertTrue(queried("yearMonth=" + new SimpleDateFormat("yyyyMM").format(previous.getTime())));

        click(R.id.image_arrow_right);
        assertEquals(current, date.getText().toString());
        awaitEquals("Alpha;Beta;", () -> models());
    }

    @Test
    public void spinnersFilterByStatusAndOrderByTheChosenDate() throws Exception {
        openFromBottomMenu();
        Spinner status = list.get().findViewById(R.id.spinner_accomplished);
        // Index 1 keeps only the accomplished car, Beta, shown as accomplished today above; index
        // 2 keeps only Alpha.
        status.setSelection(1);
        awaitEquals("Beta;", () -> models());
        status.setSelection(2);
        awaitEquals("Alpha;", () -> models());

        // Status goes back to all, and order type 1 sorts by purchase date, newest first, which
        // puts Beta ahead of Alpha.
        status.setSelection(0);
        ((Spinner) list.get().findViewById(R.id.spinner_order_type)).setSelection(1);
        awaitEquals("Beta;Alpha;", () -> models());
        assertTrue(queried("purchaseYn=ALL&orderType=purchaseDate&desc=true"));
    }
}
