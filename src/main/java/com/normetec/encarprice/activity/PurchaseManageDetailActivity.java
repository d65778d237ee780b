/*
 * Shows and edits one purchase-managed car. onCreate reads a PurchaseManageInfo from the intent's
 * JSON extra, then starts five independent asynchronous loads: car info, purchase place, owner,
 * memo and price history. Their callbacks fill the views and set the flags that later choose
 * between POST and PUT. The shared fields purchaseCarInfo and latestBuyPrice stay null until their
 * loads succeed, so the actions that read them check isCarLoaded first. Save runs the save methods
 * in turn; each enqueues its own request without waiting. It then logs their returned values and
 * returns to the list screen, while the other buttons open web pages, the share chooser, the
 * calculation screen or the contact picker.
 */
package com.normetec.encarprice.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.ResponseBody;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.R;
import com.normetec.encarprice.applog.AppLogSender;
import com.normetec.encarprice.api.data.BuyPriceInfo;
import com.normetec.encarprice.api.data.CalcInfoBody;
import com.normetec.encarprice.api.data.OwnerInfo;
import com.normetec.encarprice.api.data.PriceInfo;
import com.normetec.encarprice.api.data.PurchaseCarInfo;
import com.normetec.encarprice.api.data.PurchaseManageDetailMemo;
import com.normetec.encarprice.api.data.PurchaseManageInfo;
import com.normetec.encarprice.api.data.PurchasePlaceInfo;
import com.normetec.encarprice.api.data.RecommendBody;
import com.normetec.encarprice.b.ObjectUtils;
import com.normetec.encarprice.f.StringUtils;
import com.normetec.encarprice.view.PriceEditText;
import com.normetec.encarprice.view.SortTypeSpinner;
import com.normetec.encarprice.view.ToastHelper;
import com.normetec.encarprice.view.listener.ItemSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All view, array and string fields below are injected by ButterKnife.bind in onCreate, so they
 * are null before that call.
 */
public class PurchaseManageDetailActivity extends BaseActivity {

    @BindView(R.id.edit_car_info_memo)
    EditText mEditCarInfoMemo;
    @BindView(R.id.text_search_accident_history)
    TextView mTextSearchAccidentHistory;
    @BindView(R.id.edit_owner_name)
    EditText mEditOwnerName;
    @BindView(R.id.edit_owner_phone_number)
    EditText mEditOwnerPhoneNumber;
    @BindView(R.id.edit_owner_memo)
    EditText mEditOwnerMemo;
    @BindView(R.id.switch_accomplished)
    SwitchCompat mSwitchAccomplished;
    @BindView(R.id.edit_purchase_place_info_memo)
    EditText mEditPurchasePlaceInfoMemo;
    @BindView(R.id.text_car_number)
    TextView mTextViewCarNumber;
    @BindView(R.id.edit_price)
    PriceEditText mEditPrice;
    @BindView(R.id.text_car_info_model)
    TextView mTextViewCarInfoModel;
    @BindView(R.id.text_detail_info)
    TextView mTextViewDetailInfo;
    @BindView(R.id.text_commercial)
    TextView mTextViewCommercial;
    @BindView(R.id.text_show_change_history)
    TextView mTextViewShowChangeHistory;

    /**
     * Channel codes in spinner order. savePurchasePlace uses the spinner position directly as an
     * index into this array, and showPurchasePlace turns a stored code back into a position with
     * indexOf, so positions and codes must line up.
     */
    @BindArray(R.array.purchaseChannel_Eng)
    String[] ARRAY_PURCHASE_CHANNEL_ENG;

    @BindString(R.string.txt_purchase_change_history)
    String TEXT_PURCHASE_CHANGE_HISTORY;
    @BindString(R.string.txt_separate_dot)
    String SEPARATE_DOT;
    @BindString(R.string.edit_input_error_message)
    String MESSAGE_EDIT_INPUT_ERROR;
    @BindView(R.id.edit_purchase_place_name)
    EditText mEditPurchasePlaceName;
    @BindView(R.id.edit_purchase_place_phone_number)
    EditText mEditPurchasePlacePhoneNumber;
    @BindView(R.id.spinner_purchase_channel)
    SortTypeSpinner mSpinnerPurchaseChannel;

    /**
     * Set to this activity in onCreate; network callbacks use it for toasts and log senders.
     */
    private Context context;

    /**
     * Parsed once from the purchaseDetail extra and never reassigned; it supplies the display
     * names, the sequence and the starting buy price.
     */
    private PurchaseManageInfo purchaseManageInfo;
    /**
     * Null until loadCarInfo gets a successful response; isCarLoaded guards every click action
     * that reads it.
     */
    private PurchaseCarInfo purchaseCarInfo;
    /**
     * Price history from the server; index 0 is treated as the latest entry. It stays null if the
     * load fails, and in that case the history screen receives JSON null.
     */
    private List<BuyPriceInfo> buyPriceHistory;
    /**
     * Stays null when the history is empty or not loaded, which isCarLoaded(true) reports as
     * missing data.
     */
    private BuyPriceInfo latestBuyPrice;
    private Gson gson = new Gson();
    /**
     * Key passed to each per-car API call and used as a log parameter.
     */
    private int pcsCarSeq;
    /**
     * Baseline that savePrice compares the edited price against; setupPriceEdit sets it first, and
     * loadBuyPriceHistory may replace it.
     */
    private String originalPrice;
    /**
     * Starts true and is cleared only when the owner load returns a non-empty body, so a failed or
     * empty load makes saveOwner POST rather than PUT.
     */
    private boolean isNewOwner = true;
    /**
     * Set only by showPurchasePlace. If the place load never succeeds it keeps its default of
     * false, and savePurchasePlace then sends a PUT.
     */
    private boolean isNewPurchasePlace;
    /**
     * Switch state just after showCarInfo. saveAccomplished sends a status request only when the
     * switch differs from it.
     */
    private boolean initialAccomplished;
    /**
     * True only when the memo load returned an empty body. It stays false if that load fails,
     * which makes saveMemo use PUT.
     */
    private boolean isNewMemo;

    /**
     * One ButterKnife handler for all listed views, dispatched by view id.
     */
    @OnClick({
            R.id.text_show_change_history, R.id.text_search_accident_history, R.id.text_button_calculate_price,
            R.id.text_button_send_price, R.id.text_save, R.id.image_back, R.id.image_purchase_place_phone,
            R.id.image_owner_phone, R.id.layout_car_info_model, R.id.layout_car_info_detail, R.id.layout_car_info_commercial
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_save:
                // saveAll only enqueues requests, so the screen closes at once without waiting for
                // any response.
                saveAll();
                Intent intent = new Intent(this, PurchaseManageActivity.class);
                // CLEAR_TOP together with SINGLE_TOP brings an existing list activity in the back
                // stack to the front and removes the screens above it, instead of stacking a new
                // instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.image_back:
                finish();
                break;
            // All three car-info rows open the same modify page for this car.
            case R.id.layout_car_info_commercial:
            case R.id.layout_car_info_model:
            case R.id.layout_car_info_detail:
                if (!isCarLoaded(false)) break;
                new AppLogSender(context, "https://m.usedcar.example/app/buygosu_management_detail_carsearch").send();
                String dealerId = purchaseCarInfo.getDealerId();
                // The register date string is parsed as epoch milliseconds and formatted as a
                // four-digit year followed by a two-digit month in the default time zone; a
                // non-numeric string makes parseLong throw NumberFormatException.
                long registDate = Long.parseLong(purchaseCarInfo.getRegistDate());
                Date date = new Date(registDate);
                SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
                String dateString = format.format(date);
                // Each parameter starts with & because the base URL already carries a method
                // parameter.
                String param = "&pcsCarSeq=" + pcsCarSeq + "&dealerId=" + dealerId + "&regDate=" + dateString;
                openWebUrl("https://m.usedcar.example/pc/purchase_info.do?method=modify" + param);
                break;
            case R.id.text_search_accident_history:
                // The accident page needs only the car info, not the price history.
                if (!isCarLoaded(false)) break;
                new AppLogSender(context, "https://m.usedcar.example/app/buygosu_management_detail_accview").send();
                openWebUrl(makeAccRecUrl());
                break;
            case R.id.text_show_change_history:
                new AppLogSender(context, "https://m.usedcar.example/app/buygosu_management_detail_changehistory").send();
                Intent historyIntent = new Intent(this, PriceChangeHistoryActivity.class);
                // The history is passed as a JSON string extra, so PriceChangeHistoryActivity has
                // to parse it back into a list.
                historyIntent.putExtra("priceChangeHistory", gson.toJson(buyPriceHistory));
                startActivity(historyIntent);
                break;
            case R.id.text_button_send_price:
                if (!isCarLoaded(false)) break;
                // The price is logged without commas; this is the same form savePrice compares and
                // sends.
                new AppLogSender(context, String.format(
                        "https://m.usedcar.example/app/buygosu_management_detail_sendprice?pcscarseq=%s&purchaseprice=%s",
                        pcsCarSeq, mEditPrice.getText().toString().replaceAll(",", ""))).send();
                sharePurchaseInfo();
                break;
            case R.id.text_button_calculate_price:
                // The calculation also needs the latest history entry, because priceInfo reads it
                // below.
                if (!isCarLoaded(true)) break;
                new AppLogSender(context, "https://m.usedcar.example/app/buygosu_management_detail_calculation").send();
                // RecommendBody mixes two sources. Names, class head and fCount come from the
                // list-level purchaseManageInfo; codes, options and costs come from the loaded
                // purchaseCarInfo. Booleans and numbers are sent as strings.
                RecommendBody body = new RecommendBody();
                body.setOther(purchaseCarInfo.getOther());
                body.setMnfcNm(purchaseManageInfo.getManufactureNm());
                body.setColor(purchaseCarInfo.getColor());
                body.setYear(purchaseCarInfo.getYear());
                body.setAccidentHistoryCount(String.valueOf(buyPriceHistory.size()));
                // Option names are set only when the option is present. The flags themselves are
                // sent as separate true/false strings further down.
                body.setNaviNm(purchaseCarInfo.isNavi() ? getString(R.string.txt_navi) : "");
                body.setModelCd(purchaseCarInfo.getModelCd());
                body.setClsCd(purchaseManageInfo.getClsHeadCd());
                body.setAccident(purchaseCarInfo.getAccident());
                body.setSunroofNm(purchaseCarInfo.isSunroof() ? getString(R.string.txt_sunroof) : "");
                body.setCarNo(purchaseCarInfo.getCarNo());
                body.setNavi(String.valueOf(purchaseCarInfo.isNavi()));
                body.setClsDetailCd(purchaseCarInfo.getClsDetailCd());
                body.setClsHeadCd(purchaseCarInfo.getClsHeadCd());
                body.setColorNm(purchaseCarInfo.getColorNm());
                body.setRepairPrice(purchaseCarInfo.getRepairPrice());
                body.setMileage(String.valueOf(purchaseCarInfo.getMileage()));
                body.setEtcPrice(purchaseCarInfo.getEtcPrice());
                body.setManufactureCd(purchaseCarInfo.getManufactureCd());
                body.setDealerId(purchaseCarInfo.getDealerId());
                body.setQuery("");
                body.setPanelPrice(purchaseCarInfo.getPanelPrice());
                body.setClsNm(purchaseManageInfo.getClsHeadNm());
                body.setClsDetailNm(purchaseManageInfo.getClsDetailNm());
                body.setPanelCnt(purchaseCarInfo.getPanelCnt());
                body.setSunroof(String.valueOf(purchaseCarInfo.isSunroof()));
                body.setPcsCarSeq(String.valueOf(pcsCarSeq));
                body.setMdlNm(purchaseManageInfo.getModelNm());
                body.setFCount(String.valueOf(purchaseManageInfo.getfCount()));
                // Model group values can be null in the list data, so they default to empty
                // strings.
                body.setMdlGroupCd(StringUtils.defaultIfNull(purchaseManageInfo.getModelGroupCd(), ""));
                body.setMdlGroupNm(StringUtils.defaultIfNull(purchaseManageInfo.getModelGroupNm(), ""));
                body.setClsHeadNm(purchaseManageInfo.getClsFilterNm());

                // PriceInfo carries the latest history entry's price figures, together with the
                // car's cost items, to the calculation screen.
                PriceInfo priceInfo = new PriceInfo();
                priceInfo.setAvgPrice(latestBuyPrice.getSellPrice());
                priceInfo.setMaxPrice(latestBuyPrice.getSellPriceMax());
                priceInfo.setMinPrice(latestBuyPrice.getSellPriceMin());
                priceInfo.setFixedPrice(latestBuyPrice.getFixPrice());
                priceInfo.setMarginPrice(latestBuyPrice.getMarginPrice());
                // needDash is set for a NONE-type latest entry, the same case in which
                // loadBuyPriceHistory shows a dash in the price field.
                priceInfo.setNeedDash("NONE".equals(latestBuyPrice.getType()));
                // Each cost is a string that is empty when absent. Empty maps to 0, and any other
                // non-integer text makes parseInt throw.
                priceInfo.setRepairPrice(purchaseCarInfo.getRepairPrice().equals("") ? 0 :
                        Integer.parseInt(purchaseCarInfo.getRepairPrice()));
                priceInfo.setPanelPrice(purchaseCarInfo.getPanelPrice().equals("") ? 0 :
                        Integer.parseInt(purchaseCarInfo.getPanelPrice()));
                priceInfo.setEtcPrice(purchaseCarInfo.getEtcPrice().equals("") ? 0 :
                        Integer.parseInt(purchaseCarInfo.getEtcPrice()));
                priceInfo.setOtherPrice(purchaseCarInfo.getOther().equals("") ? 0 :
                        Integer.parseInt(purchaseCarInfo.getOther()));
                // Purchase bounds are the sell bounds minus PriceInfo's difference figure; for
                // example, a max of 1500 and a difference of 300 give 1300.
                priceInfo.setMaxPurchasePrice(priceInfo.getMaxPrice() - priceInfo.getDifferencePrice());
                priceInfo.setMinPurchasePrice(priceInfo.getMinPrice() - priceInfo.getDifferencePrice());
                Intent calcIntent = new Intent(this, CalcResultActivity.class);
                calcIntent.putExtra("previousActivity", "PurchaseManageDetailActivity");
                startActivity(calcIntent);
                // The events are sticky, so EventBus keeps the latest one of each type, and a
                // subscriber that registers after startActivity still receives both.
                EventBus.getDefault().postSticky(body);
                EventBus.getDefault().postSticky(priceInfo);
                break;
            // request code 2: owner phone, 1: purchase place phone
            case R.id.image_owner_phone:
                pickContact(2);
                break;
            case R.id.image_purchase_place_phone:
                pickContact(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks the annotated views
        // up in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_manage_detail);
        ButterKnife.bind(this);

        context = this;
        // The caller must supply the purchaseDetail extra as PurchaseManageInfo JSON. getExtras()
        // returns null when the intent has no extras, and Gson turns an empty string into null, so
        // either case fails on the next line.
        String jsonString = getIntent().getExtras().getString("purchaseDetail", "");
        purchaseManageInfo = gson.fromJson(jsonString, PurchaseManageInfo.class);
        pcsCarSeq = purchaseManageInfo.getPcsCarSeq();

        // The price field is filled before the loads start. loadBuyPriceHistory's callback runs
        // later on the main thread and can then overwrite it with a dash.
        setupPriceEdit();
        // The five loads run concurrently and may finish in any order; each callback writes only
        // its own views and fields.
        loadCarInfo();
        loadPurchasePlace();
        loadOwner();
        loadMemo();
        loadBuyPriceHistory();
    }

    private void setupPriceEdit() {
        mEditPrice.enableSoftInput();
        // The starting buy price becomes the baseline that savePrice compares the field against.
        originalPrice = String.valueOf(purchaseManageInfo.getBuyPrice());
        mEditPrice.setText(originalPrice);
    }

    private void loadCarInfo() {
        // On failure a toast is shown and purchaseCarInfo stays null. A non-successful response
        // leaves it null without a toast.
        NormetecPriceApplication.getInstance().getNormetecApi().getPurchaseCarInfo(pcsCarSeq).enqueue(new Callback<PurchaseCarInfo>() {
            @Override
            public void onResponse(Call<PurchaseCarInfo> call, Response<PurchaseCarInfo> response) {
                if (response.isSuccessful()) {
                    // The body is stored and immediately rendered; later actions read this same
                    // object.
                    purchaseCarInfo = response.body();
                    showCarInfo();
                }
            }

            @Override
            public void onFailure(Call<PurchaseCarInfo> call, Throwable t) {
                ToastHelper.showToast(context, R.string.network_messag_connect_error);
            }
        });
    }

    private void loadMemo() {
        // An empty body, not an error status, is what signals that no memo exists yet.
        NormetecPriceApplication.getInstance().getNormetecApi().getMemoInfo(pcsCarSeq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString;
                    try {
                        // The body is read as a raw string so an empty response can be detected
                        // before Gson parsing. A read error is treated like an empty body and
                        // marks the memo as new.
                        jsonString = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        jsonString = "";
                    }
                    if (StringUtils.isEmpty(jsonString)) {
                        isNewMemo = true;
                    } else {
                        isNewMemo = false;
                        PurchaseManageDetailMemo memo = gson.fromJson(jsonString, PurchaseManageDetailMemo.class);
                        showMemo(memo);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Called only from loadCarInfo's success path, so purchaseCarInfo is set here;
     * purchaseManageInfo supplies the names.
     */
    private void showCarInfo() {
        String carNumber = purchaseCarInfo.getCarNo();
        if (StringUtils.isEmpty(carNumber)) {
            // Without a car number the accident-history link is greyed out and made unclickable.
            mTextSearchAccidentHistory.setTextColor(getResources().getColor(R.color.color_purchase_manage_detail_list_hint));
            mTextSearchAccidentHistory.setClickable(false);
        } else {
            mTextSearchAccidentHistory.setTextColor(getResources().getColor(R.color.color_common_text));
            mTextSearchAccidentHistory.setClickable(true);
        }
        mTextViewCarNumber.setText(carNumber);

        // The model line joins manufacturer, model, class head and year from the list data,
        // showing nulls as empty, and ends with the model-year suffix.
        String modelString = StringUtils.defaultIfNull(purchaseManageInfo.getManufactureNm(), "") + " "
                + StringUtils.defaultIfNull(purchaseManageInfo.getModelNm(), "") + " "
                + StringUtils.defaultIfNull(purchaseManageInfo.getClsHeadNm(), "") + " "
                + StringUtils.defaultIfNull(purchaseManageInfo.getYear(), "") + "년식";
        mTextViewCarInfoModel.setText(modelString);
        // Mileage uses the default locale's grouping; for example, 123456 becomes 123,456km in an
        // English locale. The sunroof and navigation names are appended only when present.
        String detailString = getAccidentText() + ", " + purchaseCarInfo.getColorNm() + ", " +
                NumberFormat.getInstance().format(purchaseCarInfo.getMileage()) + "km";
        if (purchaseCarInfo.isSunroof()) {
            detailString += ", " + getString(R.string.txt_sunroof);
        }
        if (purchaseCarInfo.isNavi()) {
            detailString += ", " + getString(R.string.txt_navi);
        }
        mTextViewDetailInfo.setText(detailString);
        // Cost items are laid out two to a line. Repair and panel share the first line and end it
        // with a newline; etc and other share the second. SEPARATE_DOT joins two items only when
        // both are present. For example, repair 50 with no panel gives the repair text and then a
        // newline.
        StringBuilder commercialBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(purchaseCarInfo.getRepairPrice())) {
            commercialBuilder.append(getResources().getString(R.string.txt_servicing_price)).append(" ")
                    .append(purchaseCarInfo.getRepairPrice());
            if (!StringUtils.isEmpty(purchaseCarInfo.getPanelCnt())) {
                commercialBuilder.append(SEPARATE_DOT);
            } else {
                commercialBuilder.append("\n");
            }
        }
        if (!StringUtils.isEmpty(purchaseCarInfo.getPanelCnt())) {
            // The panel entry shows the panel count followed by its price, then ends the line.
            commercialBuilder.append(getResources().getString(R.string.txt_panel)).append(" ")
                    .append(purchaseCarInfo.getPanelCnt()).append("판").append(" ")
                    .append(purchaseCarInfo.getPanelPrice()).append("\n");
        }
        if (!StringUtils.isEmpty(purchaseCarInfo.getEtcPrice())) {
            commercialBuilder.append(getResources().getString(R.string.txt_polish_price_slash)).append(" ")
                    .append(purchaseCarInfo.getEtcPrice());
            if (!StringUtils.isEmpty(purchaseCarInfo.getOther())) {
                commercialBuilder.append(SEPARATE_DOT);
            }
        }
        if (!StringUtils.isEmpty(purchaseCarInfo.getOther())) {
            commercialBuilder.append("기타 ").append(purchaseCarInfo.getOther());
        }
        mTextViewCommercial.setText(commercialBuilder.toString());
        // A purchase date marks the car as bought, so the switch starts on; without one it starts
        // off.
        if (ObjectUtils.isEmpty(purchaseCarInfo.getPurchaseDate())) {
            mSwitchAccomplished.setChecked(false);
        } else {
            mSwitchAccomplished.setChecked(true);
        }
        // Captured after setChecked so that the baseline reflects the loaded state, not a user
        // change.
        initialAccomplished = mSwitchAccomplished.isChecked();
    }

    private void loadPurchasePlace() {
        // Non-successful responses and failures leave the place fields blank and
        // isNewPurchasePlace false.
        NormetecPriceApplication.getInstance().getNormetecApi().getPurchasePlaceInfo(pcsCarSeq).enqueue(new Callback<PurchasePlaceInfo>() {
            @Override
            public void onResponse(Call<PurchasePlaceInfo> call, Response<PurchasePlaceInfo> response) {
                if (response.isSuccessful()) {
                    showPurchasePlace(response.body());
                }
            }

            @Override
            public void onFailure(Call<PurchasePlaceInfo> call, Throwable t) {

            }
        });
    }

    private void loadOwner() {
        // A failure or non-successful response leaves the owner fields blank and isNewOwner true.
        NormetecPriceApplication.getInstance().getNormetecApi().getOwnerInfo(pcsCarSeq).enqueue(new Callback<OwnerInfo>() {
            @Override
            public void onResponse(Call<OwnerInfo> call, Response<OwnerInfo> response) {
                if (response.isSuccessful()) {
                    OwnerInfo ownerInfo = response.body();
                    // Only a non-empty body counts as an existing owner.
                    if (!ObjectUtils.isEmpty(ownerInfo)) {
                        isNewOwner = false;
                        showOwner(ownerInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<OwnerInfo> call, Throwable t) {

            }
        });
    }

    private void showPurchasePlace(PurchasePlaceInfo purchasePlaceInfo) {
        int channelIndex = 0;
        // An empty channel means no place has been saved yet, so the next save POSTs. Otherwise
        // indexOf maps the stored code to its spinner position.
        String channel = purchasePlaceInfo.getChanel();
        if (StringUtils.isEmpty(channel)) {
            isNewPurchasePlace = true;
        } else {
            channelIndex = Arrays.asList(ARRAY_PURCHASE_CHANNEL_ENG).indexOf(channel);
            isNewPurchasePlace = false;
        }
        mSpinnerPurchaseChannel.setOnItemSelectedListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
            }
        });
        // The spinner starts at position 0 when there is no saved channel.
        mSpinnerPurchaseChannel.setSelection(channelIndex);
        mEditPurchasePlaceName.setText(purchasePlaceInfo.getName());
        mEditPurchasePlacePhoneNumber.setText(purchasePlaceInfo.getTel());
    }

    private void showOwner(OwnerInfo ownerInfo) {
        // Null name or phone values are shown as empty fields.
        mEditOwnerName.setText(StringUtils.defaultIfNull(ownerInfo.getUserName(), ""));
        mEditOwnerPhoneNumber.setText(StringUtils.defaultIfNull(ownerInfo.getUserTel(), ""));
    }

    private void showMemo(PurchaseManageDetailMemo memo) {
        // The three memo parts map one-to-one to the car-info, purchase-place and owner memo
        // fields.
        mEditCarInfoMemo.setText(StringUtils.defaultIfNull(memo.getCarInfo(), ""));
        mEditPurchasePlaceInfoMemo.setText(StringUtils.defaultIfNull(memo.getBuyer(), ""));
        mEditOwnerMemo.setText(StringUtils.defaultIfNull(memo.getOwner(), ""));
    }

    /**
     * Builds a plain-text quote from the current field values, so unsaved edits to the price and
     * the car memo are included, and hands it to the system share chooser.
     */
    private void sharePurchaseInfo() {
        StringBuffer stringBuffer = new StringBuffer();
        // The price is taken from the field exactly as displayed, commas included.
        stringBuffer.append("안녕하세요.\n").append("문의주신 차량은 매입가 ").append(mEditPrice.getText())
                .append("만원 예상됩니다.").append("\n");
        stringBuffer.append("\n- 차량번호 : ").append(mTextViewCarNumber.getText());
        stringBuffer.append("\n- 모델 : ").append(StringUtils.defaultIfNull(purchaseManageInfo.getManufactureNm(), "") + " "
                + StringUtils.defaultIfNull(purchaseManageInfo.getModelNm(), ""));
        stringBuffer.append("\n- 등급 : ").append(StringUtils.defaultIfNull(purchaseManageInfo.getClsHeadNm(), ""));
        stringBuffer.append("\n- 연식 : ").append(StringUtils.defaultIfNull(purchaseManageInfo.getYear(), "") + "년식");
        stringBuffer.append("\n- 사고유무 : ").append(getAccidentText());
        stringBuffer.append("\n- 주행거리 : ").append(NumberFormat.getInstance().format(purchaseCarInfo.getMileage()) + "km");
        stringBuffer.append("\n- 색상 : ").append(purchaseCarInfo.getColorNm());
        // The options line lists sunroof and navigation joined by a comma, or the no-option word
        // when neither is present.
        stringBuffer.append("\n- 추가옵션 : ");
        if (purchaseCarInfo.isSunroof()) {
            stringBuffer.append(getString(R.string.txt_sunroof));
            if (purchaseCarInfo.isNavi()) {
                stringBuffer.append(", ").append(getString(R.string.txt_navi));
            }
        } else if (purchaseCarInfo.isNavi()) {
            stringBuffer.append(getString(R.string.txt_navi));
        } else {
            stringBuffer.append("없음");
        }
        // An empty car memo is shown with the same no-option word.
        stringBuffer.append("\n- 기타 : ").append("".equals(mEditCarInfoMemo.getText().toString()) ? "없음" :
                mEditCarInfoMemo.getText().toString());


        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, stringBuffer.toString());
        // createChooser makes the system show an app picker for the text instead of using a
        // default share target.
        startActivity(Intent.createChooser(sharingIntent, "매입가 보내기"));
    }

    private void saveAll() {
        // Each save method returns the value logged below: the car memo, the comma-free price, the
        // place and owner toString, and the switch state. Their network results are not awaited.
        String memo = saveMemo();
        String price = savePrice();
        String purchasePlace = savePurchasePlace();
        String owner = saveOwner();
        String accomplished = saveAccomplished();
        // The typed texts are URL-encoded so they stay within their own log parameter.
        new AppLogSender(context, String.format(
                "https://m.usedcar.example/app/buygosu_management_detail_save?pcscarseq=%s&purchaseprice=%s&memo=%s&purchaseplace=%s&owner=%s&purchaseyn=%s",
                pcsCarSeq, price, Uri.encode(memo), Uri.encode(purchasePlace), Uri.encode(owner), accomplished)).send();
    }

    /**
     * False, with a toast, while the car's info or, when the latest price is needed too, the price
     * history has not loaded.
     */
    private boolean isCarLoaded(boolean needsLatestPrice) {
        if (purchaseCarInfo != null && (!needsLatestPrice || latestBuyPrice != null)) {
            return true;
        }
        ToastHelper.showToast(context, R.string.network_message_get_data_error);
        return false;
    }

    private String savePrice() {
        // The formatted field's commas are stripped before it is compared and parsed.
        String userInputPrice = mEditPrice.getText().toString().replaceAll(",", "");
        // Both sides are comma-free. originalPrice comes from getBuyPrice, or is "-" when the
        // latest history entry has type NONE. Nothing is sent unless the user actually changed the
        // figure, so a "-" left untouched is not parsed. A changed figure needs the car's info and
        // latest price to have loaded.
        if (!originalPrice.equals(userInputPrice) && isCarLoaded(true)) {
            // Empty cost strings count as 0; other text is parsed as an integer.
            int repairPrice = purchaseCarInfo.getRepairPrice().equals("") ? 0 :
                    Integer.parseInt(purchaseCarInfo.getRepairPrice());
            int panelPrice = purchaseCarInfo.getPanelPrice().equals("") ? 0 :
                    Integer.parseInt(purchaseCarInfo.getPanelPrice());
            int etcPrice = purchaseCarInfo.getEtcPrice().equals("") ? 0 :
                    Integer.parseInt(purchaseCarInfo.getEtcPrice());
            int otherPrice = purchaseCarInfo.getOther().equals("") ? 0 :
                    Integer.parseInt(purchaseCarInfo.getOther());
            // marginPrice is what remains of the sell price after the buy price, the costs and the
            // fixed price. For example, sell 1500, buy 1200, costs 50+30+0+20=100 and fix 40 give
            // a margin of 160.
            int diffPrice = repairPrice + panelPrice + etcPrice + otherPrice;
            int marginPrice = latestBuyPrice.getSellPrice() - Integer.parseInt(userInputPrice) - diffPrice
                    - latestBuyPrice.getFixPrice();
            // The stored difference is costs plus margin plus fix, which algebraically always
            // equals sell minus buy: 100+160+40=300=1500-1200.
            diffPrice = diffPrice + marginPrice + latestBuyPrice.getFixPrice();
            // The body records the recalculated figures against this car and the latest history
            // entry's sell range.
            CalcInfoBody body = new CalcInfoBody();
            body.setSellPrice(latestBuyPrice.getSellPrice());
            body.setBuyPrice(Integer.parseInt(userInputPrice));
            body.setSellPriceMin(latestBuyPrice.getSellPriceMin());
            body.setSellPriceMax(latestBuyPrice.getSellPriceMax());
            body.setDiffrencePrice(diffPrice);
            body.setMarginPrice(marginPrice);
            body.setFixPrice(latestBuyPrice.getFixPrice());
            body.setPcsCarSeq(pcsCarSeq);
            body.setDealerId(purchaseCarInfo.getDealerId());
            body.setCarNo(StringUtils.defaultIfNull(purchaseCarInfo.getCarNo(), ""));
            body.setMnfcCd(purchaseCarInfo.getManufactureCd());
            body.setMdlCd(purchaseCarInfo.getModelCd());
            body.setClsHeadCd(purchaseCarInfo.getClsHeadCd());
            body.setYr(purchaseCarInfo.getYear());
            NormetecPriceApplication.getInstance().getNormetecApi().saveCalcInfo(body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
        // The comma-free input is returned for logging whether or not a request was sent.
        return userInputPrice;
    }

    private String saveMemo() {
        String carMemo = mEditCarInfoMemo.getText().toString();
        String buyerMemo = mEditPurchasePlaceInfoMemo.getText().toString();
        String ownerMemo = mEditOwnerMemo.getText().toString();
        // New memos are POSTed as three separate values; existing ones are sent with PUT as a JSON
        // object.
        if (isNewMemo) {
            NormetecPriceApplication.getInstance().getNormetecApi().postMemoInfo(pcsCarSeq, carMemo, buyerMemo, ownerMemo).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        } else {
            PurchaseManageDetailMemo memo = new PurchaseManageDetailMemo();
            memo.setBuyer(buyerMemo);
            memo.setCarInfo(carMemo);
            memo.setOwner(ownerMemo);
            // The memo is serialized with Gson and reparsed into a JsonObject because putMemoInfo
            // takes a JsonObject body.
            String jsonString = gson.toJson(memo);

            JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
            NormetecPriceApplication.getInstance().getNormetecApi().putMemoInfo(pcsCarSeq, jsonObject).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
        // Only the car memo is returned, so it is the only memo text that reaches the save log.
        return carMemo;
    }

    private String savePurchasePlace() {
        PurchasePlaceInfo purchasePlaceInfo = new PurchasePlaceInfo();
        // Reads the channel code for the current spinner position.
        purchasePlaceInfo.setChanel(ARRAY_PURCHASE_CHANNEL_ENG[mSpinnerPurchaseChannel.getSelectedItemPosition()]);
        purchasePlaceInfo.setName(mEditPurchasePlaceName.getText().toString());
        purchasePlaceInfo.setTel(mEditPurchasePlacePhoneNumber.getText().toString());
        // POST with separate fields when no place existed at load time; otherwise a PUT of the
        // JSON object.
        if (isNewPurchasePlace) {
            NormetecPriceApplication.getInstance().getNormetecApi().postPurchasePlaceInfo(pcsCarSeq, purchasePlaceInfo.getChanel(),
                    purchasePlaceInfo.getName(), purchasePlaceInfo.getTel()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        } else {
            String jsonString = gson.toJson(purchasePlaceInfo);
            JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();

            NormetecPriceApplication.getInstance().getNormetecApi().putPurchasePlaceInfo(pcsCarSeq, jsonObject).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
        // The save log records this toString, so its format depends on PurchasePlaceInfo.
        return purchasePlaceInfo.toString();
    }

    private String saveOwner() {
        OwnerInfo ownerInfo = new OwnerInfo();
        ownerInfo.setUserName(mEditOwnerName.getText().toString());
        ownerInfo.setUserTel(mEditOwnerPhoneNumber.getText().toString());
        // POST with separate name and phone when no owner existed at load time; otherwise a PUT of
        // the JSON object.
        if (isNewOwner) {
            NormetecPriceApplication.getInstance().getNormetecApi().postOwnerInfo(pcsCarSeq, ownerInfo.getUserName(),
                    ownerInfo.getUserTel()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        } else {
            String jsonString = gson.toJson(ownerInfo);
            JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
            NormetecPriceApplication.getInstance().getNormetecApi().putOwnerInfo(pcsCarSeq, jsonObject).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
        // The save log records this toString, so its format depends on OwnerInfo.
        return ownerInfo.toString();
    }

    private String saveAccomplished() {
        // The status request carries only the sequence and no new value, so it is sent only when
        // the switch differs from its loaded state.
        if (initialAccomplished != mSwitchAccomplished.isChecked()) {
            NormetecPriceApplication.getInstance().getNormetecApi().putChangePurchaseStatus(pcsCarSeq).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
        // Returns "true" or "false" for the log, whether or not a request was sent.
        return String.valueOf(mSwitchAccomplished.isChecked());
    }

    private void openWebUrl(String url) {
        Intent intent = new Intent(this, MainWebActivity.class);
        // SINGLE_TOP reuses MainWebActivity if it is already on top, delivering the URL through
        // onNewIntent instead of creating another instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ACTION_VIEW_URL", url);
        startActivity(intent);
    }

    private void loadBuyPriceHistory() {
        NormetecPriceApplication.getInstance().getNormetecApi().getBuyPriceHistory(pcsCarSeq).enqueue(new Callback<List<BuyPriceInfo>>() {
            @Override
            public void onResponse(Call<List<BuyPriceInfo>> call, Response<List<BuyPriceInfo>> response) {
                if (response.isSuccessful()) {
                    buyPriceHistory = response.body();
                    // An empty or null list disables the history link and leaves latestBuyPrice
                    // null. That blocks the calculation button, and it blocks saves whose price
                    // differs from the baseline.
                    if (ObjectUtils.isEmpty(buyPriceHistory)) {
                        showChangeHistoryButton(false);
                    } else {
                        showChangeHistoryButton(true);
                        latestBuyPrice = buyPriceHistory.get(0);
                        // For a NONE entry both the field and the baseline become a dash, so an
                        // untouched dash compares equal in savePrice.
                        if ("NONE".equals(latestBuyPrice.getType())) {
                            mEditPrice.setText("-");
                            originalPrice = "-";
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<BuyPriceInfo>> call, Throwable t) {
                ToastHelper.showToast(context, R.string.network_messag_connect_error);
            }
        });
    }

    private void showChangeHistoryButton(boolean show) {
        // The count leaves out one entry; for example, three entries show the label followed by a
        // count of 2. One entry or none gives the plain, dimmed, unclickable label.
        if (show && buyPriceHistory.size() > 1) {
            int changeCount = buyPriceHistory.size() - 1;
            String changeHistoryText = TEXT_PURCHASE_CHANGE_HISTORY
                    + "(" + changeCount + "회)";
            mTextViewShowChangeHistory.setText(changeHistoryText);
            mTextViewShowChangeHistory.setTextColor(Color.WHITE);
            mTextViewShowChangeHistory.setClickable(true);
        } else {
            mTextViewShowChangeHistory.setText(TEXT_PURCHASE_CHANGE_HISTORY);
            mTextViewShowChangeHistory.setTextColor(getResources().getColor(R.color.clear_white));
            mTextViewShowChangeHistory.setClickable(false);
        }
    }

    /**
     * Opens the phone-number picker only after READ_CONTACTS is granted. On denial nothing happens
     * here beyond the denied message set in requestContactPermission.
     */
    private void pickContact(final int requestCode) {
        requestContactPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled pick leaves both fields unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The picked URI is queried for name and number; only column 1, the number, is read,
            // and only from the first row.
            Cursor cursor =
                    getContentResolver().query(data.getData(),
                            new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                    ContactsContract.CommonDataKinds.Phone.NUMBER},
                            null, null, null);
            cursor.moveToFirst();
            String phoneNumber = cursor.getString(1);
            cursor.close();
            if (requestCode == 1) {
                // Dashes are removed before display; for example, 12-34 becomes 1234.
                mEditPurchasePlacePhoneNumber.setText(phoneNumber.replaceAll("-", ""));
            } else if (requestCode == 2) {
                mEditOwnerPhoneNumber.setText(phoneNumber.replaceAll("-", ""));
            }
        }
        // The superclass receives every result, whatever the request code or outcome.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * TedPermission checks READ_CONTACTS, asks for it if needed, and reports the outcome to the
     * given listener.
     */
    private void requestContactPermission(PermissionListener permissionListener) {
        TedPermission.with(this)
                .setPermissionListener(permissionListener)
                .setDeniedMessage(R.string.txt_contacts_denied)
                .setPermissions(Manifest.permission.READ_CONTACTS)
                .check();
    }

    private String getAccidentText() {
        // Y maps to the accident text and F to the panel-change text; anything else, null
        // included, maps to accident-free.
        String accident = purchaseCarInfo.getAccident();
        if ("Y".equals(accident)) {
            return getString(R.string.txt_accident);
        } else if ("F".equals(accident)) {
            return getString(R.string.txt_change_panel);
        } else {
            return getString(R.string.txt_accident_free);
        }
    }

    /**
     * Builds the accident-record page query from the loaded car's codes and the sequence. Every
     * value except the sequence comes from purchaseCarInfo, so callers check isCarLoaded first.
     */
    private String makeAccRecUrl() {

        String mnfcCd = purchaseCarInfo.getManufactureCd();
        String mdlCd = purchaseCarInfo.getModelCd();
        String carNo = purchaseCarInfo.getCarNo();
        String clsHeadCd = purchaseCarInfo.getClsHeadCd();
        String clsDetailCd = purchaseCarInfo.getClsDetailCd();
        String clsCd = purchaseCarInfo.getClsHeadCd();
        String dealerId = purchaseCarInfo.getDealerId();

        String param = "&mnfcCd=" + mnfcCd + "&mdlCd=" + mdlCd +
                "&carNo=" + carNo + "&clsHeadCd=" + clsHeadCd + "&clsDetailCd=" + clsDetailCd +
                "&clsCd=" + clsCd + "&dealerId=" + dealerId + "&pcsCarSeq=" + pcsCarSeq;

        return "https://m.usedcar.example/pc/purchase_info.do?method=getAccView" + param;
    }
}
