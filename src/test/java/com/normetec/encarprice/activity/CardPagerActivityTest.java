/*
 * Tests CardPagerActivity by posting the sticky events it reads on creation, a RecommendBody
 * parsed from the car JSON and optionally a PriceInfo, and then starting it with a type extra of
 * 0, 1 or 2. Each type shows one kind of card list from the stub server. Tests check the title,
 * the page count, the n/m indicator, the card text and the list URL handed to MainWebActivity.
 * Only one screen is kept in shown, and open pauses the previous one first.
 */
package com.normetec.encarprice.activity;

import static com.normetec.encarprice.Stub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.normetec.encarprice.R;
import com.normetec.encarprice.Stub;
import com.normetec.encarprice.adapter.SaleCardPagerAdapter;
import com.normetec.encarprice.api.data.OtherDealerCarInfo;
import com.normetec.encarprice.api.data.PriceInfo;
import com.normetec.encarprice.api.data.RecommendBody;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.util.Collections;

/** The card pager as its code expects to be started: the "type" extra and the sticky RecommendBody and PriceInfo. */
@RunWith(RobolectricTestRunner.class)
public class CardPagerActivityTest {
    /** Seed car 1001 as the web page describes it. */
    private static final String CAR = "{'manufactureCd':'001','mnfcNm':'Alpha Motors','mdlGroupCd':'0101','mdlGroupNm':'Sedan A',"
            + "'modelCd':'010101','mdlNm':'Sedan A 2nd','clsHeadCd':'01010101','clsHeadNm':'Gasoline','clsCd':'01010101',"
            + "'clsNm':'2.0 Gasoline','clsDetailCd':'0101010101','clsDetailNm':'Premium','year':'2019','mileage':'42000'}";
    /**
     * A format string with %s for the list type; the other query values come from CAR and the
     * price of 1600, so tests compare whole URLs.
     */
    private static final String LIST = "https://m.dealer-app.example/pc/purchase_sold_same.do?mnfcCd=001&mdlCd=010101&mdlGroupCd=0101"
            + "&year=2019&clsHeadCd=01010101&clsCd=01010101&clsDetailCd=0101010101&type=%s&price=1600&mileage=42000";
    private StubServer server;
    private ActivityController<CardPagerActivity> shown;

    @Before
    public void signIn() throws Exception {
        server = Stub.start();
        Stub.signIn("dealer01");
    }

    /** Leaves the screen, so it no longer takes the next screen's sticky events. */
    @After
    public void close() {
        if (shown != null) shown.pause();
    }


    /**
     * Posts a PriceInfo with an average price of 1600 by default.
     */
    private CardPagerActivity open(Integer type, String car) {
        return open(type, car, 1600);
    }

    /** A null average price posts no PriceInfo. */
    private CardPagerActivity open(Integer type, String car, Integer avgPrice) {
        // Pauses the previous screen before the new sticky events are posted.
        close();
        // Posted sticky, so the activity receives it when it registers, even though the event is
        // posted before the screen exists.
        EventBus.getDefault().postSticky(new Gson().fromJson(car, RecommendBody.class));
        if (avgPrice != null) {
            PriceInfo price = new PriceInfo();
            price.setAvgPrice(avgPrice);
            EventBus.getDefault().postSticky(price);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardPagerActivity.class);
        // A null type puts no extra at all, which the screen treats as an app error.
        if (type != null) intent.putExtra("type", type);
        // setup runs the screen through resume, so loading starts at once.
        shown = Robolectric.buildActivity(CardPagerActivity.class, intent).setup();
        return shown.get();
    }

    private static String text(View root, int id) {
        // Returns the text of the view with this id under root, e.g. a card's model line.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String webUrl(CardPagerActivity screen) {
        // Takes the most recent started intent, which must be for the web screen, and returns its
        // URL extra.
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("ACTION_VIEW_URL");
    }

    @Test
    public void eachTypeShowsItsCardsAndIndicatorAndGoListOpensTheList() throws Exception {
        // The index is the type: 0, 1 and 2 give these titles and 3, 2 and 2 cards.
        String[] titles = {"동급매물", "팔린매물", "다른 딜러 매입시세"};
        int[] counts = {3, 2, 2};
        for (int type = 0; type < 3; type++) {
            CardPagerActivity screen = open(type, CAR);
            ViewPager pager = screen.findViewById(R.id.pager_sale);
            // Waits until the pager has made its first page views, which needs the server's reply.
            await(() -> pager.getChildCount() > 0);
            assertEquals(titles[type], screen.mTitleText.getText().toString());
            assertEquals(counts[type], pager.getAdapter().getCount());
            assertEquals("1/" + counts[type], screen.mIndicatorText.getText().toString());
            // Moving to page 1 updates the indicator to 2/n.
            pager.setCurrentItem(1);
            assertEquals("2/" + counts[type], screen.mIndicatorText.getText().toString());
            // Only the sold list, type 1, is checked card by card and for its list URL.
            if (type != 1) continue;
            // The sold cars, newest first: model, price, date and details.
            View first = pager.getChildAt(0);
            assertEquals("Alpha Motors Sedan A 2nd 2.0 Gasoline Premium", text(first, R.id.txt_model));
            // The sold price 1690 shows with a thousands separator.
            assertEquals("1,690", text(first, R.id.txt_price));
            assertTrue(text(first, R.id.txt_date_info).endsWith("일전 판매"));
            assertEquals("19/08 · 무사고 · 42,000km\nWhite · Seoul", text(first, R.id.txt_sub_info));
            screen.mGoListButton.performClick();
            // The list URL carries type=sold.
            assertEquals(String.format(LIST, "sold"), webUrl(screen));
        }
        // An other-dealer car with no mileage leaves it out of its card.
        OtherDealerCarInfo noMileage = new Gson().fromJson("{'yr':'201908','accYn':'X','mlg':'','color':'White','sd':'Seoul','regDate':'2024/03/05'}",
                OtherDealerCarInfo.class);
        // Any context will do for inflating a card, and the shown screen gives one.
        FrameLayout cards = new FrameLayout(shown.get());
        // instantiateItem adds the card view to the FrameLayout, so child 0 is that card.
        new SaleCardPagerAdapter(Collections.singletonList(noMileage)).instantiateItem(cards, 0);
        // The empty mlg drops the mileage part, leaving year and month, accident, colour and
        // region.
        assertEquals("19/08 · 무사고 · White · Seoul", text(cards.getChildAt(0), R.id.txt_sub_info));
    }

    @Test
    public void emptyAnswerShowsTheTypesPlaceholderWhoseButtonOpensTheOtherList() throws Exception {
        // A detail class code for which the empty answer is expected; the detail name is changed
        // along with it.
        String nothing = CAR.replace("0101010101", "0101010199").replace("Premium", "Basic");
        String[] firstLines = {"최근 등록된 동급 매물이 없습니다.", "최근 팔린 매물이 없습니다.", "최근 다른 딜러 매입시세 정보가 없습니다."};
        // The placeholder's button opens the other list: sold from type 0, and same from types 1
        // and 2.
        String[] otherList = {"sold", "same", "same"};
        for (int type = 0; type < 3; type++) {
            CardPagerActivity screen = open(type, nothing);
            ViewPager pager = screen.findViewById(R.id.pager_sale);
            await(() -> pager.getChildCount() > 0);
            // An empty answer still gives one page, the placeholder card.
            assertEquals(1, pager.getAdapter().getCount());
            assertEquals(firstLines[type], text(pager.getChildAt(0), R.id.txt_model));
            // The header's list button is hidden, so only the placeholder's button leads on.
            assertEquals(View.GONE, screen.mGoListButton.getVisibility());
            pager.getChildAt(0).findViewById(R.id.btn_go_list).performClick();
            // The expected URL keeps the changed detail code.
            assertEquals(String.format(LIST, otherList[type]).replace("0101010101", "0101010199"), webUrl(screen));
        }
    }

    @Test
    public void missingTypeOrPriceHttpErrorAndConnectionFailure() throws Exception {
        // Without the type extra the screen toasts an app error and finishes at once, before any
        // request is made.
        CardPagerActivity screen = open(null, CAR);
        assertEquals(screen.getString(R.string.info_app_error), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // The stub refuses sold cars without a manufacturer: the screen toasts and stays.
        CardPagerActivity refused = open(1, CAR.replace("'manufactureCd':'001',", ""));
        // Waits for the error toast and not for finishing, since an HTTP error leaves the screen
        // open.
        await(() -> refused.getString(R.string.network_message_get_data_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());

        // Without a PriceInfo the list still opens, with no price.
        CardPagerActivity unpriced = open(1, CAR, null);
        unpriced.mGoListButton.performClick();
        // The price parameter is still present, but empty.
        assertEquals(String.format(LIST, "sold").replace("price=1600", "price="), webUrl(unpriced));

        // Stopping the server makes requests fail to connect; Stub.start in the next test serves
        // again.
        server.stop();
        CardPagerActivity failed = open(2, CAR);
        // Unlike the HTTP error above, a connection failure finishes the screen.
        await(failed::isFinishing);
        assertEquals(failed.getString(R.string.network_messag_connect_error), ShadowToast.getTextOfLatestToast());
    }
}
