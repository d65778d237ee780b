/*
 * Tests the purchase detail screen on dealer01's seeded cars: 5001, whose memo, buyer and owner
 * already exist, and 5002, which has none of them. Each test builds the screen from the JSON extra
 * the list row puts in its intent, read live from the stub through the app's API client. It then
 * waits for the five loads and empties the request log, so asserts see only what the test's own
 * taps sent. It reuses the list test's server, polling and request-log helpers. It checks save
 * requests, failure toasts, price history, sharing, the hand-off to the calculator and the contact
 * picker.
 */
package com.normetec.encarprice.activity;

import static com.normetec.encarprice.activity.CalcResultActivityTest.price;
import static com.normetec.encarprice.activity.PurchaseManageActivityTest.await;
import static com.normetec.encarprice.activity.PurchaseManageActivityTest.awaitDetail;
import static com.normetec.encarprice.activity.PurchaseManageActivityTest.hits;
import static com.normetec.encarprice.activity.PurchaseManageActivityTest.server;
import static com.normetec.encarprice.activity.PurchaseManageActivityTest.text;
import static com.normetec.encarprice.activity.PurchaseManageActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.R;
import com.normetec.encarprice.api.NormetecApiInterface;
import com.normetec.encarprice.api.data.BuyPriceInfo;
import com.normetec.encarprice.api.data.CalcInfoBody;
import com.normetec.encarprice.api.data.PriceInfo;
import com.normetec.encarprice.api.data.PurchaseManageInfo;
import com.normetec.encarprice.api.data.RecommendBody;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The detail screen of a purchase, opened with the list row's item as the list opens it. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManageDetailActivityTest {
    /**
     * The app's own API client, used to read and write the stub directly for setup and checks,
     * outside any screen.
     */
    private final NormetecApiInterface api = NormetecPriceApplication.getInstance().getNormetecApi();

    @Before
    public void signIn() throws Exception {
        // Starts a fresh stub and signs in dealer01, so the server and hits used here point at
        // this run's server.
        new PurchaseManageActivityTest().signIn();
    }

    /** The intent the list row builds for that car. */
    private Intent detailIntent(int seq) throws Exception {
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        // Asks for this month's list with status ALL, ordered by registration date descending, and
        // serialises the matching item just as a row's intent carries it.
        for (PurchaseManageInfo item : api.getPurchaseManageList("dealer01", month, "ALL", "registDate", true).execute().body()) {
            if (item.getPcsCarSeq() == seq) {
                return new Intent(RuntimeEnvironment.getApplication(), PurchaseManageDetailActivity.class)
                        .putExtra("purchaseDetail", new Gson().toJson(item));
            }
        }
        // A seq that is not in the month's list fails the test here, rather than opening an empty
        // screen.
        throw new AssertionError("no car " + seq);
    }

    private PurchaseManageDetailActivity open(int seq) throws Exception {
        PurchaseManageDetailActivity detail = Robolectric.buildActivity(PurchaseManageDetailActivity.class, detailIntent(seq)).setup().get();
        awaitDetail(seq);
        // Clearing after the loads means later checks see only the requests the test caused.
        server.hits.clear();
        return detail;
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        await(() -> true);
    }

    @Test
    public void savePutsWhatExistsPostsWhatIsNewAndSendsStatusAndPriceOnlyWhenChanged() throws Exception {
        // With nothing edited, 5001's save sends only three PUTs for its existing records, and no
        // grant or calc request, since status and price stay as loaded.
        click(open(5001), R.id.text_save);
        await(() -> hits().size() >= 3);
        assertEquals(new HashSet<>(Arrays.asList("PUT /price/user/memo/5001", "PUT /price/user/buyer/5001", "PUT /price/user/owner/5001")),
                new HashSet<>(hits()));

        // 5002 has no memo, buyer or owner yet, so saving POSTs each one, with blank fields sent
        // as empty values; changing the price and the status also sends the calc POST and the
        // grant PUT.
        PurchaseManageDetailActivity fresh = open(5002);
        ((TextView) fresh.findViewById(R.id.edit_owner_name)).setText("Lee");
        ((TextView) fresh.findViewById(R.id.edit_price)).setText("450");
        ((CompoundButton) fresh.findViewById(R.id.switch_accomplished)).toggle();
        click(fresh, R.id.text_save);
        await(() -> hits().size() >= 5);
        assertEquals(new HashSet<>(Arrays.asList("POST /price/user/memo?pcsCarSeq=5002&carInfo=&buyer=&owner=",
                "POST /price/user/buyer?pcsCarSeq=5002&chanel=NONE&name=&tel=", "POST /price/user/owner?pcsCarSeq=5002&userName=Lee&userTel=",
                "POST /price/purchase/calc?", "PUT /price/car/purchase/grant/5002")), new HashSet<>(hits()));
        BuyPriceInfo saved = api.getBuyPriceHistory(5002).execute().body().get(0);
        // The newest history entry holds the 450 just saved, together with the sell, margin and
        // difference figures stored with it.
        assertEquals(Arrays.asList(450, 530, 80, 80), Arrays.asList(saved.getBuyPrice(), saved.getSellPrice(), saved.getMarginPrice(), saved.getDifferencePrice()));
    }

    /** Car info and price history that failed to load: each tap that needs them says so, and save leaves the price. */
    @Test
    public void failedLoadsMakeTapsAndSaveTellInsteadOfCrashing() throws Exception {
        // The intent needs the list from the stub, so it is built before the server stops.
        Intent intent = detailIntent(5001);
        server.stop();
        PurchaseManageDetailActivity detail = Robolectric.buildActivity(PurchaseManageDetailActivity.class, intent).setup().get();
        // Each failed load shows a toast, so two must appear before the taps begin.
        await(() -> ShadowToast.shownToastCount() >= 2);
        String notLoaded = detail.getString(R.string.network_message_get_data_error);
        ((TextView) detail.findViewById(R.id.edit_price)).setText("1500");
        for (int id : new int[]{R.id.layout_car_info_model, R.id.text_search_accident_history, R.id.text_button_send_price,
                R.id.text_button_calculate_price, R.id.text_save}) {
            // Each tap must add exactly one toast, and that toast must carry the not-loaded
            // message.
            int shown = ShadowToast.shownToastCount();
            click(detail, id);
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals(notLoaded, ShadowToast.getTextOfLatestToast());
        }
        // Only save started a screen, the list, so the next read finds nothing more queued.
        assertEquals(PurchaseManageActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void historyShowsEachEntrysDifferenceFromTheNextWithItsArrow() throws Exception {
        // Saves 1450 and then 1500 through the API, adding two entries on top of the seeded one,
        // so the count reads 3.
        for (int price : new int[]{1450, 1500}) {
            CalcInfoBody body = new CalcInfoBody();
            body.setPcsCarSeq(5001);
            body.setBuyPrice(price);
            api.saveCalcInfo(body).execute();
        }
        PurchaseManageDetailActivity detail = open(5001);
        assertEquals("매입가 변경이력(3회)", text(detail.getWindow().getDecorView(), R.id.text_show_change_history));
        click(detail, R.id.text_show_change_history);
        Activity history = Robolectric.buildActivity(PriceChangeHistoryActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("매입가 변경 3회", text(history.getWindow().getDecorView(), R.id.text_price_change_count));
        ViewGroup rows = history.findViewById(R.id.layout_change_history);
        assertEquals(4, rows.getChildCount());
        // Newest first: 1500 is 50 above the 1450 after it; the two 1450s differ by nothing, shown
        // as "-" with no arrow; and the third row is 30 below the row after it.
        String[][] shown = {{"1,500만원", "50", "up"}, {"1,450만원", "-", "none"}, {"1,450만원", "-30", "down"}};
        for (int i = 0; i < shown.length; i++) {
            View row = rows.getChildAt(i);
            View arrow = row.findViewById(R.id.image_difference);
            int colour = ((TextView) row.findViewById(R.id.text_difference)).getCurrentTextColor();
            // A hidden arrow means no change; otherwise the difference text's colour tells up from
            // down.
            String kind = arrow.getVisibility() != View.VISIBLE ? "none"
                    : colour == history.getResources().getColor(R.color.color_difference_up) ? "up" : "down";
            assertEquals(Arrays.asList(shown[i]), Arrays.asList(text(row, R.id.text_price), text(row, R.id.text_difference), kind));
        }
        assertEquals("2024-06-02", text(rows.getChildAt(2), R.id.text_date));
    }

    @Test
    public void sendPriceSharesTheCarAndCalculateOpensCalcWithItsFigures() throws Exception {
        PurchaseManageDetailActivity detail = open(5001);
        click(detail, R.id.text_button_send_price);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // Sharing goes through a chooser, and the message itself sits in the wrapped intent's
        // EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The text carries the expected price and the loaded car info's fields, with the mileage
        // grouped by thousands.
        assertEquals("안녕하세요.\n문의주신 차량은 매입가 1,450만원 예상됩니다.\n\n- 차량번호 : 12가3456\n- 모델 : Alpha Motors Sedan A 2nd"
                        + "\n- 등급 : 2.0 Gasoline\n- 연식 : 2019년식\n- 사고유무 : 무사고\n- 주행거리 : 42,000km\n- 색상 : White"
                        + "\n- 추가옵션 : 내비게이션\n- 기타 : New tyres",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        click(detail, R.id.text_button_calculate_price);
        Intent calc = shadowOf(detail).getNextStartedActivity();
        assertEquals(CalcResultActivity.class.getName(), calc.getComponent().getClassName());
        assertEquals("PurchaseManageDetailActivity", calc.getStringExtra("previousActivity"));
        // Both sticky events are removed as they are read, so neither reaches a later test.
        RecommendBody body = EventBus.getDefault().removeStickyEvent(RecommendBody.class);
        PriceInfo figures = EventBus.getDefault().removeStickyEvent(PriceInfo.class);
        // The seq and the mileage travel as strings in the body.
        assertEquals(Arrays.asList("12가3456", "5001", "Sedan A 2nd", "42000"), Arrays.asList(body.getCarNo(), body.getPcsCarSeq(), body.getMdlNm(), body.getMileage()));
        // sold 1560..1760, average 1660; the margin 150 and the costs 30 + 20 + 10 come off both ends
        assertEquals(Arrays.asList(1660, 1550, 1350), Arrays.asList(figures.getAvgPrice(), figures.getMaxPurchasePrice(), figures.getMinPurchasePrice()));
    }

    @Test
    public void calculateCarriesTheCarsAccidentAndOuterPanelCount() throws Exception {
        PurchaseManageDetailActivity detail = open(5002);
        click(detail, R.id.text_button_calculate_price);
        ActivityController<CalcResultActivity> calc = Robolectric.buildActivity(CalcResultActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        // mInfoTextView is filled only once the calculator's own load returns.
        await(() -> calc.get().mInfoTextView.length() > 0);
        // 5002's outer panel count comes first in the info line, ahead of mileage and colour.
        assertTrue(calc.get().mInfoTextView.getText().toString().startsWith("외판 2판 · 89,000km · Yellow"));
        // price is the calculator test's helper that reads a calculator view's figure; here
        // purchase reads 510 and margin 20.
        assertEquals("510 20", price(calc.get().mPurchaseCalculatorView) + " " + price(calc.get().mMarginCalculatorView));
        // Runs the rest of the lifecycle so the calculator is torn down before the next test.
        calc.pause().stop().destroy();
    }

    /** Answers a picked phone row with the columns asked for. */
    public static class Contacts extends ContentProvider {
        /**
         * Ignores the URI, selection and sort, and returns one row: the Phone.NUMBER column holds
         * a dashed number and every other column a fixed name.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(Arrays.stream(columns).map(c -> c.equals(Phone.NUMBER) ? "010-9876-5432" : "Park").toArray());
            return cursor;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void phoneIconsPickAContactOnlyWithThePermission() throws Exception {
        // Registered under the Phone authority, so the screen's query for a picked contact URI
        // lands in this provider.
        Robolectric.buildContentProvider(Contacts.class).create(Phone.CONTENT_URI.getAuthority());
        PurchaseManageDetailActivity detail = open(5001);
        View d = detail.getWindow().getDecorView();
        // With READ_CONTACTS denied, the tap only shows a toast; no picker starts and the field
        // keeps its loaded number.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        click(detail, R.id.image_owner_phone);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(detail.getString(R.string.txt_contacts_denied), ShadowToast.getTextOfLatestToast());
        assertEquals("010-1234-5678", text(d, R.id.edit_owner_phone_number));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The result a picker would return: a phone row URI with id 7.
        Intent picked = new Intent().setData(ContentUris.withAppendedId(Phone.CONTENT_URI, 7));
        click(detail, R.id.image_owner_phone);
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Arrays.asList(Intent.ACTION_PICK, Phone.CONTENT_URI), Arrays.asList(pick.getAction(), pick.getData()));
        // Feeding the result back fills the owner field with the digits only, dashes removed, and
        // leaves the place number as it was.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(Arrays.asList("01098765432", "02-555-0100"), texts(d, R.id.edit_owner_phone_number, R.id.edit_purchase_place_phone_number));

        click(detail, R.id.image_purchase_place_phone);
        // The place icon takes the same path and fills its own field.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, picked);
        assertEquals("01098765432", text(d, R.id.edit_purchase_place_phone_number));
    }
}
