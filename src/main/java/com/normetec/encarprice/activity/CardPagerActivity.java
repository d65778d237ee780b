/*
 * Shows a swipeable pager of car cards of one of three kinds, chosen by the intent extra "type": 0
 * runs loadSimilarCars, 1 runs loadSoldCars and 2 runs loadOtherDealerCars. Nothing loads in
 * onCreate. The request starts when the sticky RecommendBody event is delivered, after onResume
 * registers the activity with EventBus, and the first such body is kept for later use. Each loader
 * enqueues a Retrofit call whose result goes to setupCards, which falls back to a single
 * placeholder card when the list is null or empty. A sticky PriceInfo, if posted, is copied and
 * consumed, and it only supplies the average price for the web page that the go-list button and
 * the placeholder card open.
 */
package com.normetec.encarprice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.R;
import com.normetec.encarprice.applog.AppLogSender;
import com.normetec.encarprice.adapter.CardPageChangeListener;
import com.normetec.encarprice.adapter.SaleCardPagerAdapter;
import com.normetec.encarprice.api.data.NoCarInfoData;
import com.normetec.encarprice.api.data.OtherDealerCarInfo;
import com.normetec.encarprice.api.data.PriceInfo;
import com.normetec.encarprice.api.data.RecommendBody;
import com.normetec.encarprice.api.data.RyvussSearchResults;
import com.normetec.encarprice.api.data.SoldCarInfo;
import com.normetec.encarprice.f.StringUtils;
import com.normetec.encarprice.view.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardPagerActivity extends BaseActivity implements SaleCardPagerAdapter.OnGoListClickListener {

    /**
     * Log addresses indexed by pageType, one per card kind. One is sent each time a page is
     * selected.
     */
    public static final String[] urls = {
            "https://m.dealer-app.example/app/buygosu_calculation_same_card_slide",
            "https://m.dealer-app.example/app/buygosu_calculation_sold_card_slide",
            "https://m.dealer-app.example/app/buygosu_calculation_differentprice_card_slide"
    };

    @BindView(R.id.pager_sale)       ViewPager            mSaleCardPager;
    @BindView(R.id.txt_title)        TextView             mTitleText;
    @BindView(R.id.txt_indicator)    TextView             mIndicatorText;
    @BindView(R.id.btn_go_list)      TextView             mGoListButton;

    /**
     * Card kind read from the intent. It selects the title, the loader, the placeholder text, the
     * log address and the list link.
     */
    private int                      pageType;
    private Context                  context;

    /**
     * The first RecommendBody received. Once it is non-null, a load has already been started from
     * it.
     */
    private RecommendBody            recommendBody;
    /**
     * Optional. When it is absent, the URL's price parameter is empty.
     */
    private PriceInfo                priceInfo;

    private SaleCardPagerAdapter     adapter;
    private CardPageChangeListener   pageTransformer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_pager);
        ButterKnife.bind(this);

        context = this;
        // A missing extra yields -1, which closes the screen with an error toast before any data
        // is requested.
        pageType = getIntent().getIntExtra("type", -1);
        if(pageType == -1) {
            ToastHelper.show(context, context.getResources().getString(R.string.info_app_error));
            finish();
            return;
        }
    }

    private void setupCards(List<?> data) {
        // A null response body from the sold or other-dealer calls also ends up here. Either way
        // the user sees the placeholder card instead of an empty pager.
        if(data == null || data.size() == 0) {
            showNoCarInfo();
            return;
        }

        adapter = new SaleCardPagerAdapter(data);
        pageTransformer = new CardPageChangeListener(mSaleCardPager, adapter);

        mSaleCardPager.setAdapter(adapter);
        mSaleCardPager.setPageTransformer(false, pageTransformer);
        // ViewPager keeps up to three pages on each side of the current one created.
        mSaleCardPager.setOffscreenPageLimit(3);

        // The indicator reads current/total, with the total drawn in translucent white. It starts
        // at 1 because the pager opens on its first page, so twelve cards show 1/12.
        String indicatorText = String.format("<font color=#ffffff>%d</font><font color=#99ffffff>/%d</font>", 1, adapter
                .getCount());
        mIndicatorText.setText(Html.fromHtml(indicatorText));

        mSaleCardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A log hit for this card kind is sent on every page change, including swiping
                // back to an earlier card.
                new AppLogSender(context, urls[pageType]).send();
                String indicatorText = String.format("<font color=#ffffff>%d</font><font color=#99ffffff>/%d</font>",
                        (position + 1), adapter.getCount());
                mIndicatorText.setText(Html.fromHtml(indicatorText));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds a one-card adapter whose text depends on pageType. This is the only path that
     * registers the go-list click listener on the adapter. It also hides the bottom go-list
     * button, leaving the card's own link as the way to the other list.
     */
    private void showNoCarInfo() {
        NoCarInfoData noCarInfoData = new NoCarInfoData();
        // Type 0 points the user to the sold list, and types 1 and 2 point to the similar list.
        // This matches the target that onGoListClick chooses.
        if(pageType == 0) {
            noCarInfoData.setFirstLine("최근 등록된 동급 매물이 없습니다.");
            noCarInfoData.setSecondLine("팔린매물 리스트를 확인해 주시기 바랍니다.");
            noCarInfoData.setThirdLine("팔린매물 확인");
        } else if(pageType == 1) {
            noCarInfoData.setFirstLine("최근 팔린 매물이 없습니다.");
            noCarInfoData.setSecondLine("동급매물 리스트를 확인해 주시기 바랍니다.");
            noCarInfoData.setThirdLine("동급매물 확인");
        } else if(pageType == 2) {
            noCarInfoData.setFirstLine("최근 다른 딜러 매입시세 정보가 없습니다.");
            noCarInfoData.setSecondLine("동급매물 리스트를 확인해 주시기 바랍니다.");
            noCarInfoData.setThirdLine("동급매물 확인");
        }

        List<NoCarInfoData> data = new ArrayList<>();
        data.add(noCarInfoData);

        adapter = new SaleCardPagerAdapter(data);
        adapter.setGoListClickListener(this);
        pageTransformer = new CardPageChangeListener(mSaleCardPager, adapter);
        mSaleCardPager.setAdapter(adapter);
        mSaleCardPager.setPageTransformer(false, pageTransformer);
        mSaleCardPager.setOffscreenPageLimit(3);

        mGoListButton.setVisibility(View.GONE);
    }

    /**
     * Sticky, so a body posted before this activity registers is still delivered on register. It
     * is not removed here, so it arrives again on every onResume, and the recommendBody null check
     * stops the load from repeating.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(RecommendBody recomBody) {
        if(recomBody != null) {
            if(recommendBody == null) {
                this.recommendBody = recomBody;

                // Type 2 hides the go-list button because openWebPage maps only list types 0 and 1
                // to a list name.
                if(pageType == 0) {
                    mTitleText.setText("동급매물");
                    mGoListButton.setText(" 동급매물 리스트로 보기");
                    loadSimilarCars();
                } else if(pageType == 1) {
                    mTitleText.setText("팔린매물");
                    mGoListButton.setText(" 팔린매물 리스트로 보기");
                    loadSoldCars();
                } else if(pageType == 2) {
                    mTitleText.setText("다른 딜러 매입시세");
                    mGoListButton.setVisibility(View.GONE);
                    loadOtherDealerCars();
                }
            }
        } else {
            // A null body is treated as an app error and closes the screen.
            ToastHelper.show(context, context.getResources().getString(R.string.info_app_error));
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(PriceInfo priceInfo) {
        if(priceInfo != null) {
            // Keeps a new PriceInfo built from the event, then removes the sticky event so it is
            // not delivered again on the next onResume.
            this.priceInfo = new PriceInfo(priceInfo);
            EventBus.getDefault().removeStickyEvent(priceInfo);
        }
    }

    // 팔린매물
    private void loadSoldCars() {
        // The loading dialog is hidden on every callback path. A non-successful HTTP response
        // leaves the screen open with a toast, while a connection failure shows a toast and closes
        // the screen.
        showLoadingDialog();
        // An empty detail code is sent as null. The other arguments are the fixed value 30 and
        // order and sort strings from resources.
        NormetecPriceApplication.getInstance().getNormetecApi().getSoldCarInfo(recommendBody.getManufactureCd(),
                recommendBody.getModelCd(), recommendBody.getMdlGroupCd(), recommendBody.getClsCd(),
                recommendBody.getClsDetailCd().equals("") ? null : recommendBody.getClsDetailCd(),
                30, getString(R.string.txt_order_type_sold_car), getString(R.string.txt_sort_type_desc))
                .enqueue(new Callback<List<SoldCarInfo> >() {
                    @Override
                    public void onResponse(Call<List<SoldCarInfo>> call, Response<List<SoldCarInfo>> response) {
                        if(response.isSuccessful()) {
                            List<SoldCarInfo> data = response.body();
                            setupCards(data);
                        } else {
                            ToastHelper.show(context, context.getResources().getString(R.string.network_message_get_data_error));
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<List<SoldCarInfo>> call, Throwable t) {
                        t.printStackTrace();
                        hideLoadingDialog();
                        ToastHelper.show(context, context.getResources().getString(R.string.network_messag_connect_error));
                        finish();
                    }
                });
    }

    // 다른 딜러 매입시세
    private void loadOtherDealerCars() {
        showLoadingDialog();
        // Unlike the sold query, this one sends the year and no model group code. An empty detail
        // code is again replaced by null.
        NormetecPriceApplication.getInstance().getNormetecApi().getOtherDealerCarInfo(recommendBody.getManufactureCd(),
                recommendBody.getModelCd(), recommendBody.getClsCd(), recommendBody.getClsDetailCd().equals("") ? null
                        : recommendBody.getClsDetailCd(), recommendBody.getYear())
                .enqueue(new Callback<List<OtherDealerCarInfo> >() {
                    @Override
                    public void onResponse(Call<List<OtherDealerCarInfo>> call, Response<List<OtherDealerCarInfo>>
                            response) {
                        if(response.isSuccessful()) {
                            List<OtherDealerCarInfo> data = response.body();
                            setupCards(data);
                        } else {
                            ToastHelper.show(context, context.getResources().getString(R.string.network_message_get_data_error));
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<List<OtherDealerCarInfo>> call, Throwable t) {
                        t.printStackTrace();
                        hideLoadingDialog();
                        ToastHelper.show(context, context.getResources().getString(R.string.network_messag_connect_error));
                        finish();
                    }
                });
    }

    // 동급매물
    private void loadSimilarCars() {
        showLoadingDialog();
        // Builds a filter expression from names, not codes. Without a detail name it is a
        // five-level chain ending in Badge, and with one it is six levels ending in BadgeDetail.
        // Dots separate the tokens, so every '.' in a name becomes '_.'; for example, a model name
        // 'A.B' becomes 'A_.B'.
        String query = StringUtils.isEmpty(recommendBody.getClsDetailNm()) ? String.format
                ("(And.Hidden.N._.(C.CarType.A._.(C.Manufacturer.%s._.(C.ModelGroup" +
                        ".%s._.(C.Model.%s._.(C.BadgeGroup.%s._.Badge.%s.))))))", recommendBody.getMnfcNm().replace
                (".", "_."), recommendBody.getMdlGroupNm().replace(".", "_."), recommendBody.getMdlNm().replace("" +
                ".", "_."), recommendBody.getClsHeadNm().replace(".", "_."), recommendBody.getClsNm().replace(".", "_.")) : String.format
                ("(And.Hidden.N._.(C.CarType.A._.(C.Manufacturer.%s._.(C.ModelGroup.%s._.(C.Model" +
                        ".%s._.(C.BadgeGroup.%s._.(C.Badge.%s._.BadgeDetail.%s.)))))))", recommendBody.getMnfcNm().replace
                ("." , "_."), recommendBody.getMdlGroupNm().replace(".", "_."), recommendBody.getMdlNm().replace(".",
                "_."), recommendBody.getClsHeadNm().replace(".", "_."), recommendBody.getClsNm().replace(".", "_.")
                , recommendBody.getClsDetailNm().replace(".", "_."));

        NormetecPriceApplication.getInstance().getNormetecApi().getSimilarCarInfo(query)
                .enqueue(new Callback<RyvussSearchResults>() {
                    @Override
                    public void onResponse(Call<RyvussSearchResults> call, Response<RyvussSearchResults> response) {
                        if(response.isSuccessful()) {
                            RyvussSearchResults data = response.body();
                            // Only the result list is passed on. setupCards shows the placeholder
                            // if that list is empty.
                            setupCards(data.getSearchResults());
                        } else {
                            ToastHelper.show(context, context.getResources().getString(R.string.network_message_get_data_error));
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<RyvussSearchResults> call, Throwable t) {
                        t.printStackTrace();
                        hideLoadingDialog();
                        ToastHelper.show(context, context.getResources().getString(R.string.network_messag_connect_error));
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Registering here rather than in onCreate means the sticky events, and so the first load,
     * arrive after the views are bound and pageType has been read.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Subscribe eventBus.
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering here stops deliveries while the screen is in the background. Sticky events
     * posted in the meantime are delivered on the next register.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Unsubscribe eventBus.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_close, R.id.btn_go_list})
    void onClick(View v) {
        // The close and go-list buttons both route here. Go-list opens the list that matches this
        // screen's own kind.
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_go_list:
                openWebPage(pageType);
                break;
        }
    }

    /** The placeholder card points to the other list: sold cars for type 0, similar cars otherwise. */
    @Override
    public void onGoListClick() {
        openWebPage(pageType == 0 ? 1 : 0);
    }

    /**
     * Does nothing until a RecommendBody has arrived. The URL carries the body's codes, year and
     * mileage, plus the average price from priceInfo, left empty when no PriceInfo has arrived.
     */
    private void openWebPage(int listType) {
        if(recommendBody != null) {
            Intent webIntent = new Intent(context, MainWebActivity.class);
            // Any listType other than 0 or 1 leaves type empty in the URL.
            String type = "";
            if(listType == 0) type = "same";
            else if(listType == 1) type = "sold";

            // Unlike the API calls, an empty detail code goes into the URL as an empty string
            // rather than being replaced by null.
            webIntent.putExtra("ACTION_VIEW_URL", "https://m.dealer-app.example/" + String.format("pc/purchase_sold_same.do" +
                    "?mnfcCd=%s&mdlCd=%s&mdlGroupCd=%s&year=%s&clsHeadCd=%s&clsCd=%s&clsDetailCd=%s&type=%s&price=%s&mileage=%s", recommendBody.getManufactureCd
                    (), recommendBody.getModelCd(), recommendBody.getMdlGroupCd(),
                    recommendBody.getYear(), recommendBody.getClsHeadCd(), recommendBody.getClsCd(), recommendBody.getClsDetailCd(), type,
                    priceInfo == null ? "" : priceInfo.getAvgPrice(), recommendBody.getMileage()));
            startActivity(webIntent);
        }
    }
}
