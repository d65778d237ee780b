/*
 * Shows a used-car pricing screen with three linked calculators (sell price, purchase price and
 * the gap between them) above paged lists of buy and sold listings for the same model. The car
 * arrives as a sticky RecommendBody event. Prices come either from two combined API calls or, when
 * previousActivity is "PurchaseManageDetailActivity", from a sticky PriceInfo event. EventBus
 * delivers events only between onResume and onPause. All calculators read and write one shared
 * priceInfo, which the plus and minus callbacks change in steps of 10 before redrawing. Saving
 * chains a car update or create, a calculation save, a history lookup and an optional ticket
 * lookup, then opens the purchase index web page.
 */
package com.normetec.encarprice.activity;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.ResponseBody;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.R;
import com.normetec.encarprice.applog.AppLogSender;
import com.normetec.encarprice.api.data.CalcHistory;
import com.normetec.encarprice.api.data.CalcInfoBody;
import com.normetec.encarprice.api.data.PriceInfo;
import com.normetec.encarprice.api.data.PurchaseCarInfo;
import com.normetec.encarprice.api.data.RecommendBody;
import com.normetec.encarprice.api.data.SaveCarInfo;
import com.normetec.encarprice.api.data.TicketInfo;
import com.normetec.encarprice.b.ObjectUtils;
import com.normetec.encarprice.c.LoginManager;
import com.normetec.encarprice.f.DensityUtils;
import com.normetec.encarprice.f.PreferenceHelper;
import com.normetec.encarprice.f.StringUtils;
import com.normetec.encarprice.view.CalculatorTutorialView;
import com.normetec.encarprice.view.CalculatorView;
import com.normetec.encarprice.view.DividerItemDecoration;
import com.normetec.encarprice.view.ToastHelper;
import com.normetec.encarprice.view.adapter.CarPriceRecyclerAdapter;
import com.normetec.encarprice.view.style.ItemStyle;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalcResultActivity extends BaseActivity implements CalculatorView.CalculatorListener {

    /**
     * Container that the purchase-margin menu makes visible; onBackPressed hides it again while
     * the price list is hidden.
     */
    @BindView(R.id.view_calc_sale)
    View mSellCalculatorLayout;

    @BindView(R.id.layout_title)
    RelativeLayout mTitleLayout;
    @BindView(R.id.txt_model_car)
    TextView mModelTextView;
    @BindView(R.id.txt_model_car_multiline)
    TextView mModelMultilineTextView;
    @BindView(R.id.txt_number_plate)
    TextView mNumberPlateTextView;
    @BindView(R.id.txt_info_second_line)
    TextView mInfoTextView;
    @BindView(R.id.btn_expand)
    ImageButton mExpandTitleButton;

    @BindView(R.id.calculator_sell)
    CalculatorView mSellCalculatorView;
    @BindView(R.id.calculator_purchase)
    CalculatorView mPurchaseCalculatorView;
    @BindView(R.id.calculator_margin)
    CalculatorView mMarginCalculatorView;
    /**
     * These three labels sit inside the margin calculator's bottom menu. They stay null until
     * bindCalculators looks them up, so updateCalculators and refreshCalculators need
     * bindCalculators to have run first.
     */
    TextView marginText;
    TextView productText;
    TextView fixedText;

    @BindView(R.id.recycler_car_price)
    RecyclerView mCarPriceRecyclerView;

    @BindView(R.id.view_tutorial)
    CalculatorTutorialView mTutorialView;

    /**
     * Replaced by setupCarPriceList. Load-more results are appended to whatever adapter this field
     * holds when they arrive.
     */
    CarPriceRecyclerAdapter adapter;
    /**
     * Only the first non-null sticky event is kept. It stays sticky until onDestroy removes it.
     */
    RecommendBody recommendBody;
    /**
     * Working price state for all three calculators. The plus and minus callbacks change it in
     * place, and it is posted as a sticky event when the detail screen opens.
     */
    PriceInfo priceInfo;

    /**
     * Read from the intent extra in onCreate. It decides whether prices are fetched or taken from
     * a PriceInfo event.
     */
    String previousActivity;

    /**
     * True only for "PurchaseManageDetailActivity". "MainWebActivity" and any other value leave it
     * false, which leads to loadCalcPrices.
     */
    private boolean fromPurchaseManage;

    /**
     * Tracks the title state that toggleTitleExpand flips.
     */
    boolean expanded = false;

    /**
     * Always this activity. It is set in onCreate and used wherever a Context or Activity is
     * needed.
     */
    private Context context;
    private Gson gson = new Gson();

    /**
     * Builds the view and reads where the screen was opened from. Car and price data are not read
     * here; they arrive later through EventBus once onResume registers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calc_result);

        // onSaveInstanceState always stores true, so any instance recreated from saved state
        // finishes at once instead of rebuilding. The rest of onCreate still runs before the
        // finish takes effect.
        if (savedInstanceState != null) {
            boolean shouldFinish = savedInstanceState.getBoolean("finish");
            if (shouldFinish) {
                finish();
            }
        }

        // A fade exit transition is set only on Lollipop and later, where window transitions
        // exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) getWindow().setExitTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.fade));

        // Must run before any @BindView field is used. Every later method relies on these views.
        ButterKnife.bind(this);

        context = this;

        previousActivity = getIntent().getStringExtra("previousActivity");

        if ("MainWebActivity".equals(previousActivity))
            fromPurchaseManage = false;
        else if ("PurchaseManageDetailActivity".equals(previousActivity))
            fromPurchaseManage = true;

        // With no previousActivity extra (absent or empty as judged by ObjectUtils.isEmpty), there
        // is no way to choose a price source, so the screen shows an error and closes.
        if (ObjectUtils.isEmpty(previousActivity)) {
            ToastHelper.show(
                    context,
                    context.getResources().getString(R.string.info_app_error)
            );
            finish();
        }
    }

    /**
     * Copies the four user-entered costs into priceInfo, so priceInfo must already be set by
     * onMessageEvent(PriceInfo) or taken by onMessageEvent(RecommendBody). An empty string
     * becomes 0 and "150" becomes 150. Any other non-numeric text throws NumberFormatException.
     */
    private void applyInputPrices() {
        priceInfo.setRepairPrice(
                recommendBody.getRepairPrice().equals("")
                        ? 0
                        : Integer.parseInt(recommendBody.getRepairPrice())
        );
        priceInfo.setPanelPrice(
                recommendBody.getPanelPrice().equals("")
                        ? 0
                        : Integer.parseInt(recommendBody.getPanelPrice())
        );
        priceInfo.setEtcPrice(
                recommendBody.getEtcPrice().equals("")
                        ? 0
                        : Integer.parseInt(recommendBody.getEtcPrice())
        );
        priceInfo.setOtherPrice(
                recommendBody.getOther().equals("")
                        ? 0
                        : Integer.parseInt(recommendBody.getOther())
        );
        // Redraws only after all four costs are written, so the calculators read the updated
        // priceInfo.
        bindCalculators();
    }

    /**
     * Sticky events are delivered as soon as onResume registers, and again on every later onResume
     * until onDestroy removes them. The null check on this.recommendBody keeps those repeat
     * deliveries from refetching prices or the listing pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(RecommendBody recommendBody) {
        if (recommendBody != null) {
            if (this.recommendBody == null) {
                this.recommendBody = recommendBody;
                if (!fromPurchaseManage) {
                    loadCalcPrices();
                } else { // 내매물 관리에서 넘어왔을 때
                    // Prices here come from the PriceInfo event, so nothing is fetched and only
                    // the entered costs are applied. Where this handler runs first, it takes the
                    // sticky PriceInfo itself, so that handler cannot replace the costs set here.
                    if (priceInfo == null) priceInfo = new PriceInfo(EventBus.getDefault().removeStickyEvent(PriceInfo.class));
                    applyInputPrices();
                }

                // Runs in both branches, so the listing pages load whichever way the prices
                // arrive.
                loadCarPriceList();
            }
        } else {
            ToastHelper.show(
                    context,
                    context.getResources().getString(R.string.info_app_error)
            );

            finish();
        }
    }

    /**
     * Receives prices either on first entry from the purchase-manage path or, after onDetailOpen,
     * on return from the detail screen if a PriceInfo is still sticky then. Each delivery replaces
     * the working priceInfo with a new PriceInfo built from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(PriceInfo priceInfo) {
        if (priceInfo != null) {
            this.priceInfo = new PriceInfo(priceInfo);

            // Removing the event makes each posted PriceInfo apply only once, even though
            // registration repeats on every onResume.
            EventBus.getDefault().removeStickyEvent(priceInfo);

            // Without recommendBody the calculators have not been bound yet. The RecommendBody
            // handler will bind them later using this priceInfo.
            if (recommendBody != null) {
                refreshCalculators();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the car from the sticky store so a later instance of this screen does not pick
        // up this car.
        if (recommendBody != null) {
            EventBus.getDefault().removeStickyEvent(recommendBody);
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registering delivers any pending sticky RecommendBody and PriceInfo events to the
        // handlers above on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // This flag is read in onCreate to close any instance recreated from saved state.
        savedInstanceState.putBoolean("finish", true);
    }

    @Override
    public void onBackPressed() {
        // A hidden price list means margin mode was opened from the purchase-margin menu. Back
        // then restores the list view instead of leaving the screen.
        if(mCarPriceRecyclerView.getVisibility() == View.GONE) {
            mCarPriceRecyclerView.setVisibility(View.VISIBLE);
            mPurchaseCalculatorView.mBottomMenuLayout.setVisibility(View.VISIBLE);
            mSellCalculatorLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    @SuppressLint("CheckResult")
    void loadCalcPrices() {
        showLoadingDialog();

        Observable.combineLatest(
                NormetecPriceApplication.getInstance().getNormetecRxApi()
                        .getDepreciationInfo(
                                recommendBody.getManufactureCd(),
                                recommendBody.getModelCd(),
                                recommendBody.getClsCd(),
                                recommendBody.getClsDetailCd().equals("")
                                        ? null
                                        : recommendBody.getClsDetailCd(),
                                recommendBody.getYear()
                        ),
                NormetecPriceApplication.getInstance().getNormetecRxApi()
                        .getMarginInfo(
                                recommendBody.getManufactureCd(),
                                recommendBody.getModelCd(),
                                recommendBody.getClsCd(),
                                recommendBody.getClsDetailCd().equals("")
                                        ? null
                                        : recommendBody.getClsDetailCd(),
                                recommendBody.getYear()
                        ),
                (depreciationInfo, marginInfo) -> new PriceInfo(recommendBody, depreciationInfo, marginInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    // priceInfo must be set before the log call and bindCalculators below, since
                    // both read it.
                    priceInfo = result;

                    // Logs sell price, purchase price and gap. Purchase is avg minus difference:
                    // with avg 2000 and difference 300 the log carries 2000, 1700 and 300.
                    new AppLogSender(this, String.format("https://m.usedcars.example/app/buygosu_calculation_encarprc?sellprice=%s&purchaseprice=%s&gapprice=%s&pcscarseq=%s",
                            priceInfo.getAvgPrice(),
                            priceInfo.getAvgPrice()-priceInfo.getDifferencePrice(),
                            priceInfo.getDifferencePrice(),
                            recommendBody.getPcsCarSeq())).send();

                    bindCalculators();
                    hideLoadingDialog();
                }, e -> {
                    hideLoadingDialog();

                    ToastHelper.show(
                            context,
                            context.getResources().getString(R.string.network_message_get_data_error)
                    );

                    finish();
                });
    }

    /**
     * Called once both recommendBody and priceInfo exist, from either price path. It fills the
     * header, attaches this activity as the listener of all three calculators, wires the menu
     * clicks and then draws the prices.
     */
    void bindCalculators() {
        bindModelInfo();
        setupEllipsisListeners();

        mSellCalculatorView.setOnCalculatorListener(this);
        mPurchaseCalculatorView.setOnCalculatorListener(this);
        mMarginCalculatorView.setOnCalculatorListener(this);

        marginText = mMarginCalculatorView.mBottomMenuLayout.findViewById(R.id.txt_margin);
        productText = mMarginCalculatorView.mBottomMenuLayout.findViewById(R.id.txt_product);
        fixedText = mMarginCalculatorView.mBottomMenuLayout.findViewById(R.id.txt_fixed);

        // Switches to margin mode. INVISIBLE keeps the bottom menu's space in the layout, unlike
        // GONE. The tutorial shows only while the "launchTutorial" preference is false, and the
        // flag is set right after the first showing.
        mPurchaseCalculatorView.mBottomMenuLayout.findViewById(R.id.menu_calc_purchase_margin).setOnClickListener(v -> {
            new AppLogSender(this, "https://m.usedcars.example/app/buygosu_calculation_purchase_margin").send();

            mCarPriceRecyclerView.setVisibility(View.GONE);
            mPurchaseCalculatorView.mBottomMenuLayout.setVisibility(View.INVISIBLE);
            mSellCalculatorLayout.setVisibility(View.VISIBLE);
            if (!PreferenceHelper.getBooleanOrDefault(context, "launchTutorial", false)){
                showTutorial();
                PreferenceHelper.putBoolean(context, "launchTutorial", true);
            }
        });

        // Opens CalcDetailActivity with type 2 and a shared-element transition named
        // "calc_transition" on Jelly Bean and later. Older versions start it with pending
        // animations turned off. onDetailOpen then hands priceInfo to the new screen as a sticky
        // event.
        mMarginCalculatorView.mBottomMenuLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, CalcDetailActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, mMarginCalculatorView, "calc_transition");
            intent.putExtra("type",2);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, options.toBundle());
            } else {
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(0, 0);
            }
            onDetailOpen();
        });

        // Drawing comes last because updateCalculators writes into the labels looked up above.
        updateCalculators();
    }

    @SuppressLint("CheckResult")
    private void loadCarPriceList() {
        showLoadingDialog();

        Observable.zip(
                NormetecPriceApplication.getInstance().getNormetecRxApi().getCarPriceList(
                        "BUY",
                        recommendBody.getManufactureCd(),
                        recommendBody.getModelCd(),
                        recommendBody.getClsCd(),
                        recommendBody.getClsDetailCd(),
                        recommendBody.getYear(),
                        0,
                        10
                ),
                NormetecPriceApplication.getInstance().getNormetecRxApi().getCarPriceList(
                        "SOLD",
                        recommendBody.getManufactureCd(),
                        recommendBody.getModelCd(),
                        recommendBody.getClsCd(),
                        recommendBody.getClsDetailCd(),
                        recommendBody.getYear(),
                        0,
                        10
                ),
                (purchaseCarPriceListInfo, sellCarPriceListInfo) ->
                        new CarPriceRecyclerAdapter(
                                context,
                                purchaseCarPriceListInfo.body(),
                                sellCarPriceListInfo.body(),
                                null
                        )
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((adapter) -> {
                    setupCarPriceList(adapter);
                }, e -> {
                    ToastHelper.show(
                            context,
                            context.getResources().getString(R.string.network_message_get_data_error)
                    );

                    setupCarPriceList(
                            new CarPriceRecyclerAdapter(
                                    context,
                                    null,
                                    null,
                                    null
                            )
                    );
                });
    }

    @SuppressLint("CheckResult")
    private void setupCarPriceList(CarPriceRecyclerAdapter adapter) {
        hideLoadingDialog();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        mCarPriceRecyclerView.setLayoutManager(layoutManager);
        mCarPriceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider is given a drawable and 20dp converted to pixels for this device.
        mCarPriceRecyclerView.addItemDecoration(
                new DividerItemDecoration(
                        context,
                        R.drawable.recycler_line_divider,
                        DensityUtils.dpToPx(context, 20)
                )
        );

        this.adapter = adapter;

        // The type is upper-cased so later pages use the same "BUY"/"SOLD" form as the first
        // request.
        this.adapter.setLoadMoreListener((type, page) ->
                NormetecPriceApplication.getInstance().getNormetecRxApi().getCarPriceList(
                        type.toUpperCase(),
                        recommendBody.getManufactureCd(),
                        recommendBody.getModelCd(),
                        recommendBody.getClsCd(),
                        recommendBody.getClsDetailCd(),
                        recommendBody.getYear(),
                        page,
                        10
                ).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe((carPriceListInfo) -> {
                            this.adapter.appendPage(
                                    carPriceListInfo.body(),
                                    type
                            );
                        }, e -> {
                            ToastHelper.show(
                                    context,
                                    context.getResources().getString(R.string.network_message_get_data_error)
                            );

                            // A failed page still calls appendPage with null, so the adapter gets
                            // a result for that type.
                            this.adapter.appendPage(
                                    null,
                                    type
                            );
                        }));
        mCarPriceRecyclerView.setAdapter(this.adapter);
    }

    /**
     * Fills the title area from recommendBody. With a plate number, the plate sits before the
     * multiline model name, whose first line is indented to clear it.
     */
    private void bindModelInfo() {
        String numberPlateText = recommendBody.getCarNo();
        String modelNameText = buildModelName();

        mModelTextView.setText(modelNameText);

        if (numberPlateText.equals("")) {
            mNumberPlateTextView.setVisibility(View.GONE);

            mModelMultilineTextView.setText(modelNameText);
        } else {
            mNumberPlateTextView.setText(recommendBody.getCarNo());
            mNumberPlateTextView.setVisibility(View.VISIBLE);

            // Example: a plate 120px wide plus 5dp at density 2 (10px) gives a 130px first-line
            // indent; later lines start at 0.
            int firstLineIndent = mNumberPlateTextView.getWidth() + DensityUtils.dpToPx(context, 5);

            SpannableString text = new SpannableString(modelNameText);
            text.setSpan(new LeadingMarginSpan.Standard(firstLineIndent, 0), 0, modelNameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mModelMultilineTextView.setText(text);
        }

        mInfoTextView.setText(buildOptionSummary());
    }

    @SuppressLint("SetTextI18n")
    void updateCalculators() {
        mSellCalculatorView.setMaxPriceInfo(priceInfo.getMaxPrice());
        mSellCalculatorView.setMinPriceInfo(priceInfo.getMinPrice());
        mSellCalculatorView.setEditPrice(priceInfo.getAvgPrice());

        // Example: avg 1000 and difference 1200 give a purchase of -200. Margin is then forced to
        // 0 and the purchase calculator is zeroed before the labels are written, so the margin
        // label reads 0.
        if(priceInfo.getAvgPrice() - priceInfo.getDifferencePrice() < 0) {
            priceInfo.setMarginPrice(0);

            mPurchaseCalculatorView.setMaxPriceInfo(0);
            mPurchaseCalculatorView.setMinPriceInfo(0);
            mPurchaseCalculatorView.setEditPrice(0);

            ToastHelper.show(context, R.string.toast_message_no_provide_info);
        } else {
            mPurchaseCalculatorView.setMaxPriceInfo(priceInfo.getMaxPurchasePrice());
            mPurchaseCalculatorView.setMinPriceInfo(priceInfo.getMinPurchasePrice());
            mPurchaseCalculatorView.setEditPrice(priceInfo.getAvgPrice()-priceInfo.getDifferencePrice());
        }
        marginText.setText("마진 "+String.valueOf(priceInfo.getMarginPrice()));
        productText.setText("상품화 "+String.valueOf(priceInfo.getProductPrice()));
        fixedText.setText("고정비 "+String.valueOf(priceInfo.getFixedPrice()));
        mMarginCalculatorView.setEditPrice(priceInfo.getDifferencePrice());

        // Runs after every setEditPrice call, so the dashes replace the numbers and are not
        // overwritten by them.
        if (priceInfo.isNeedDash()) {
            mSellCalculatorView.mPriceEdit.setText("-");
            mSellCalculatorView.mMinPriceInfoText.setText("-");
            mSellCalculatorView.mMaxPriceInfoText.setText("-");
            mPurchaseCalculatorView.mPriceEdit.setText("-");
            mMarginCalculatorView.mPriceEdit.setText("-");
        }
    }

    @SuppressLint("SetTextI18n")
    void refreshCalculators() {
        mSellCalculatorView.setMaxPriceInfo(priceInfo.getMaxPrice());
        mSellCalculatorView.setMinPriceInfo(priceInfo.getMinPrice());
        mSellCalculatorView.setEditPrice(priceInfo.getAvgPrice());
        marginText.setText("마진 "+String.valueOf(priceInfo.getMarginPrice()));
        productText.setText("상품화 "+String.valueOf(priceInfo.getProductPrice()));
        fixedText.setText("고정비 "+String.valueOf(priceInfo.getFixedPrice()));
        mMarginCalculatorView.setEditPrice(priceInfo.getDifferencePrice());
        mPurchaseCalculatorView.setEditPrice(priceInfo.getAvgPrice()-priceInfo.getDifferencePrice());

        if (priceInfo.isNeedDash()) {
            mSellCalculatorView.mPriceEdit.setText("-");
            mSellCalculatorView.mMinPriceInfoText.setText("-");
            mSellCalculatorView.mMaxPriceInfoText.setText("-");
            mPurchaseCalculatorView.mPriceEdit.setText("-");
            mMarginCalculatorView.mPriceEdit.setText("-");
        }
    }

    /**
     * Routes the title buttons. Back goes through onBackPressed, so it leaves margin mode before
     * leaving the screen.
     */
    @OnClick({R.id.btn_expand,R.id.btn_save,R.id.btn_back})
    void onClick(View v){
        switch (v.getId()){
            case R.id.btn_expand:
                toggleTitleExpand();
                break;
            case R.id.btn_save:
                saveCarInfo();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void saveCarInfo() {
        showLoadingDialog();

        new AppLogSender(this, String.format("https://m.usedcars.example/app/buygosu_calculation_save?sellprice=%s&purchaseprice=%s&gapprice=%s&pcscarseq=%s",
                priceInfo.getAvgPrice(),
                priceInfo.getAvgPrice()-priceInfo.getDifferencePrice(),
                priceInfo.getDifferencePrice(),
                recommendBody.getPcsCarSeq())).send();

        Observable<PurchaseCarInfo> purchaseCarInfo = NormetecPriceApplication.getInstance()
                .getNormetecRxApi()
                .getPurchaseCarInfo(Integer.parseInt(recommendBody.getPcsCarSeq()));

        SaveCarInfo info = new SaveCarInfo(priceInfo, recommendBody);

        // The save payload is serialized with Gson and parsed back into a JsonObject, which both
        // the put and the post call take.
        JsonObject carInfoJson = new JsonParser().parse(gson.toJson(info)).getAsJsonObject();

        Observable<ResponseBody> putCall = NormetecPriceApplication.getInstance().getNormetecRxApi()
                .putCarInfo(Integer.parseInt(recommendBody.getPcsCarSeq()), carInfoJson);
        Observable<ResponseBody> postCall = NormetecPriceApplication.getInstance().getNormetecRxApi()
                .postCarInfo(carInfoJson);
        CalcInfoBody body =  new CalcInfoBody(priceInfo,recommendBody);
        Observable<ResponseBody> saveCall = NormetecPriceApplication.getInstance().getNormetecRxApi()
                    .saveCalcInfo(body);
        Observable<List<CalcHistory>> calcHistoryList = NormetecPriceApplication.getInstance().getNormetecRxApi()
                .getCalcHistoryList(Integer.parseInt(recommendBody.getPcsCarSeq()));
        // Tickets are looked up for the id of the logged-in user.
        Observable<List<TicketInfo>> ticketInfo = NormetecPriceApplication.getInstance()
                .getNormetecRxApi()
                .getTicketInfo(
                        LoginManager.getInstance().getLoginInfo(context).getId()
                );

        // 차량 정보가 있으면 수정, 없으면 등록한 뒤 계산 정보를 저장하고, 이력이 하나일 때만 이용권 정보를 조회
        purchaseCarInfo.flatMap((purchaseInfo) -> purchaseInfo != null ? putCall : postCall)
                .flatMap((responseInfo) -> saveCall)
                .flatMap((calcInfo) -> calcHistoryList)
                .flatMap((historyList) -> historyList != null && historyList.size() == 1 ? ticketInfo : Observable.create((ObservableOnSubscribe<List<TicketInfo>>) Emitter::onComplete))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(ticketList -> {
                    // Runs only when the ticket lookup emits. With one or more tickets, it shows a
                    // toast with the first ticket's purchase and accident residue counts. When
                    // history is not exactly one entry, the empty observable completes without
                    // emitting, so this step is skipped.
                    if(ticketList!=null && ticketList.size()!=0)
                        showTicketToast(getString(R.string.toast_message_add_view_ticket),ticketList.get(0).getPurchaseResidue(),ticketList.get(0).getAccidentResidue());
                }, (e) -> {
                    // Any failure in the chain hides the dialog and keeps the user here. Only
                    // completion hides the dialog through goToPurchaseIndex and navigates away.
                    hideLoadingDialog();

                    ToastHelper.show(
                            context,
                            context.getResources().getString(R.string.network_message_save_data_error)
                    );
                },()->goToPurchaseIndex());
        }

    /**
     * Expanding swaps the single-line model text for the multiline one, lets the info line use 2
     * lines, turns the arrow by 180 degrees and adds 8 elevation on Lollipop and later. Collapsing
     * reverses each step.
     */
    void toggleTitleExpand() {
        if (!expanded) {
            mModelTextView.setVisibility(View.GONE);
            mModelMultilineTextView.setVisibility(View.VISIBLE);
            mInfoTextView.setMaxLines(2);

            mExpandTitleButton.setRotation(180);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mTitleLayout.setElevation(8.0F);
            }

            expanded = true;
        } else {
            mModelTextView.setVisibility(View.VISIBLE);
            mModelMultilineTextView.setVisibility(View.GONE);
            mInfoTextView.setMaxLines(1);

            mExpandTitleButton.setRotation(0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mTitleLayout.setElevation(0);
            }

            expanded = false;
        }
    }

    /**
     * Shows the expand button when the last line of either the model text or the info text is
     * ellipsized. The listeners stay attached, so each layout pass checks again, and nothing here
     * hides the button.
     */
    void setupEllipsisListeners() {
        mModelTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = mModelTextView.getLayout();

                if (layout != null) {
                    int lines = layout.getLineCount();

                    if (lines > 0) {
                        if (layout.getEllipsisCount(lines - 1) > 0) {
                            mExpandTitleButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        mInfoTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = mInfoTextView.getLayout();

                if (layout != null) {
                    int lines = layout.getLineCount();

                    if (lines > 0) {
                        if (layout.getEllipsisCount(lines - 1) > 0) {
                            mExpandTitleButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Joins maker, model, class, class detail and year with single spaces. trim only strips the
     * ends, so an empty detail name gives "A B C  2015" with two spaces inside.
     */
    String buildModelName() {
        String modelNameText = recommendBody.getMnfcNm()
                + " " + recommendBody.getMdlNm()
                + " " + recommendBody.getClsNm()
                + " " + recommendBody.getClsDetailNm()
                + " " + recommendBody.getYear();

        return modelNameText.trim();
    }

    /**
     * Builds the second title line as accident · mileage · color · options. Accident code "N"
     * gives "무사고". "F" gives "외판 n판", with "이상" added when the count is "4". "Y" and "C" both give
     * "사고", and any other code gives an empty part. Options read "추가옵션 없음" when both are empty,
     * otherwise whichever is set, or sunroof then navi when both are.
     */
    String buildOptionSummary() {
        String accidentInfo = "";

        if (recommendBody.getAccident().equals("N")) {
            accidentInfo += "무사고";
        } else if (recommendBody.getAccident().equals("F")) {
            accidentInfo += "외판" + " " + recommendBody.getFCount() + "판";

            if (recommendBody.getFCount().equals("4"))
                accidentInfo += "이상";
        } else if (recommendBody.getAccident().equals("Y")) {
            accidentInfo += "사고";
        } else if (recommendBody.getAccident().equals("C")) {
            accidentInfo += "사고";
        }

        String colorNm = recommendBody.getColorNm();
        String naviNm = recommendBody.getNaviNm();
        String sunroofNm = recommendBody.getSunroofNm();
        String mileageInfo = StringUtils.formatNumber(recommendBody.getMileage()) + "km";

        String optionSummary = "";

        optionSummary += accidentInfo + " · " + mileageInfo + " · " + colorNm + " · ";

        if (naviNm.equals("") && sunroofNm.equals("")) {
            optionSummary += "추가옵션 없음";
        } else if (naviNm.equals("")) {
            optionSummary += sunroofNm;
        } else if (sunroofNm.equals("")) {
            optionSummary += naviNm;
        } else {
            optionSummary += sunroofNm + " · " + naviNm;
        }

        return optionSummary;
    }

    /**
     * Unregisters before posting, because a sticky post while registered would reach this
     * activity's own PriceInfo handler on the main thread, which would remove the event before the
     * detail screen could read it. onResume registers again on return.
     */
    @Override
    public void onDetailOpen() {
        if(priceInfo != null) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().postSticky(priceInfo);
        }
    }

    @Override
    public void onIncrease(int calculatorId) {
        switch (calculatorId) {
            case R.id.calculator_sell:
                new AppLogSender(this,"https://m.usedcars.example/app/buygosu_calculation_sellprice_button").send();
                int avgPrice = priceInfo.getAvgPrice() + 10;

                if(avgPrice < 100000) {
                    priceInfo.setAvgPrice(avgPrice);

                    refreshCalculators();
                }
                break;
            case R.id.calculator_purchase:
                new AppLogSender(this,"https://m.usedcars.example/app/buygosu_calculation_purchaseprice_button").send();
                int marginPrice = priceInfo.getMarginPrice() -10;

                priceInfo.setMarginPrice(marginPrice);

                refreshCalculators();
                break;
            case R.id.calculator_margin:
                new AppLogSender(this,"https://m.usedcars.example/app/buygosu_calculation_gap_button").send();
                int newMarginPrice = priceInfo.getMarginPrice() + 10;
                int newTotalPrice = priceInfo.getRepairPrice()
                        + newMarginPrice
                        + priceInfo.getPanelPrice()
                        + priceInfo.getEtcPrice()
                        + priceInfo.getOtherPrice()
                        + priceInfo.getFixedPrice();
                // Example: avg 2000, repair 100, panel 50, fixed 150 and margin 1690 give a new
                // margin of 1700 and a total of 2000, so the gap is 0 and the step is rejected.
                int gap = priceInfo.getAvgPrice() - newTotalPrice;

                if(newMarginPrice < 100000 && gap > 0) {
                    priceInfo.setMarginPrice(newMarginPrice);

                    refreshCalculators();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDecrease(int calculatorId) {
        switch (calculatorId) {
            case R.id.calculator_sell:
                new AppLogSender(this,"https://m.usedcars.example/app/buygosu_calculation_sellprice_button").send();
                int avgPrice = priceInfo.getAvgPrice() - 10;
                int newTotalPrice = priceInfo.getMarginPrice()
                        + priceInfo.getRepairPrice()
                        + priceInfo.getPanelPrice()
                        + priceInfo.getEtcPrice()
                        + priceInfo.getOtherPrice()
                        + priceInfo.getFixedPrice();
                // Example: avg 1000 with total costs 990 gives avg 990 and a gap of 0, so avg
                // stays 1000.
                int gap = avgPrice - newTotalPrice;

                if(gap > 0) {
                    priceInfo.setAvgPrice(avgPrice);
                }
                refreshCalculators();
                break;
            case R.id.calculator_purchase:
                new AppLogSender(this,"https://m.usedcars.example/app/buygosu_calculation_purchaseprice_button").send();
                int newMarginPrice = priceInfo.getMarginPrice() + 10;
                newTotalPrice = priceInfo.getRepairPrice()
                        + newMarginPrice
                        + priceInfo.getPanelPrice()
                        + priceInfo.getEtcPrice()
                        + priceInfo.getOtherPrice()
                        + priceInfo.getFixedPrice();
                gap = priceInfo.getAvgPrice() - newTotalPrice;

                if(newMarginPrice < 100000 && gap > 0) {
                    priceInfo.setMarginPrice(newMarginPrice);

                    refreshCalculators();
                }
                break;
            case R.id.calculator_margin:
                new AppLogSender(this,"https://m.usedcars.example/app/buygosu_calculation_gap_button").send();
                int marginPrice = priceInfo.getMarginPrice() - 10;

                priceInfo.setMarginPrice(marginPrice);

                refreshCalculators();
                break;
            default:
                break;
        }
    }

    /**
     * Adds three tutorial steps in this order: the purchase plus and minus buttons in a circle,
     * the purchase price edit in a rectangle with size 0, then the margin bottom menu in a
     * rectangle. The view is then made visible.
     */
    private void showTutorial(){
        ItemStyle item = new ItemStyle(getString(R.string.txt_calc_tutorial_1),new View[]{mPurchaseCalculatorView.mPlusBtn,mPurchaseCalculatorView.mMinusButton}, ContextCompat.getDrawable(context, R.drawable.background_tutorial_circle));
        mTutorialView.addStep(item);
        item = new ItemStyle(getString(R.string.txt_calc_tutorial_2),new View[]{mPurchaseCalculatorView.mPriceEdit}, ContextCompat.getDrawable(context, R.drawable.background_tutorial_rect));
        item.setSize(0);
        mTutorialView.addStep(item);
        item = new ItemStyle(getString(R.string.txt_calc_tutorial_3),new View[]{mMarginCalculatorView.mBottomMenuLayout}, ContextCompat.getDrawable(context, R.drawable.background_tutorial_rect));
        mTutorialView.addStep(item);
        mTutorialView.setVisibility(View.VISIBLE);
    }

    /**
     * Reached only when the save chain completes. FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP reuses
     * an existing MainWebActivity and closes any activities above it. The URL extra tells it which
     * page to load.
     */
    private void goToPurchaseIndex() {
        hideLoadingDialog();

        Intent intent = new Intent(context, MainWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ACTION_VIEW_URL", "https://m.usedcars.example/pc/purchase_index.do");
        context.startActivity(intent);
        finish();
    }
}
