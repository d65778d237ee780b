/*
 * Shows one purchase record as a list row: the registration day and weekday, model and year, deal
 * status, price and dealer. bind stores the item, fills the day fields from its registration time,
 * then bindDetails fills the text fields and starts an asynchronous dealer lookup. The stored item
 * is shared by the click handler, which opens the detail screen with the item as JSON, and by the
 * lookup callback, which uses it to drop replies for an item the holder no longer shows. A single
 * Calendar is reused across binds, so the weekday lookup must run after setTime in bind.
 */
package com.normetec.encarprice.view.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.R;
import com.normetec.encarprice.activity.PurchaseManageDetailActivity;
import com.normetec.encarprice.api.data.PurchaseManageInfo;
import com.normetec.encarprice.api.data.PurchasePlaceInfo;
import com.normetec.encarprice.f.StringUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ViewHolderPurchaseInfo extends BaseViewHolder<PurchaseManageInfo> {

    private final String className = this.getClass().getSimpleName();

    @BindView(R.id.text_day_number)
    TextView mDayNumber;
    @BindView(R.id.text_day)
    TextView mDay;
    @BindView(R.id.text_model)
    TextView mModel;
    @BindView(R.id.text_accomplish)
    TextView mAccomplish;
    @BindView(R.id.text_dealer)
    TextView mDealer;
    @BindView(R.id.text_price)
    TextView mPrice;

    @BindArray(R.array.calendarDay)
    String[] mArrayCalendarDay;
    @BindArray(R.array.purchaseChannel)
    String[] mArrayPurchaseChannel;
    @BindArray(R.array.purchaseChannel_Eng)
    String[] mArrayPurchaseChannelEng;


    /**
     * Reused by every bind; getDayName reads whatever date bind last set here.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Null until the first bind; replaced on each rebind when the holder is recycled.
     */
    private PurchaseManageInfo purchaseInfo;

    private Context context;
    private Gson gson = new Gson();

    public ViewHolderPurchaseInfo(View itemView) {
        super(itemView);
        // Must run before any view or array field is touched, since those fields are filled only
        // by this binding.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        itemView.setOnClickListener(v -> {

            // 구매관리 리스트 상세
            Intent detailIntent = new Intent(context, PurchaseManageDetailActivity.class);
            // Serializes the item bound at click time, not at construction, so a recycled holder
            // opens the purchase it currently shows.
            detailIntent.putExtra("purchaseDetail", gson.toJson(purchaseInfo));
            context.startActivity(detailIntent);

        });
    }

    public static ViewHolderPurchaseInfo create(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_purchase_manage_block, parent, false);
        return new ViewHolderPurchaseInfo(view);
    }

    @Override
    public void bind(PurchaseManageInfo item) {
        purchaseInfo = item;

        // registDate is read as epoch milliseconds in a string; a non-numeric value throws
        // NumberFormatException here.
        Date date = new Date(Long.parseLong(item.getRegistDate()));
        calendar.setTime(date);
        // Concatenation turns the int into text, so day 5 shows as "5".
        mDayNumber.setText("" + calendar.get(Calendar.DAY_OF_MONTH));
        mDay.setText(getDayName());

        bindDetails();
    }

    private void bindDetails() {
        mModel.setText(purchaseInfo.getManufactureNm() + " " + purchaseInfo.getModelNm() + " " + purchaseInfo.getYear() + "년식");
        mAccomplish.setText(formatPurchaseDate(purchaseInfo.getPurchaseDate()));


        String priceStr = "";
        if ("NONE".equals(purchaseInfo.getType())) {
            priceStr = "-";
        } else {
            // Grouping follows the default locale, so 1500 shows as "1,500만원" in a comma-grouping
            // locale.
            priceStr = NumberFormat.getInstance().format(purchaseInfo.getBuyPrice()) + "만원";
        }

        mPrice.setText(priceStr);

        loadDealer();
    }

    private void loadDealer() {
        // The dealer text is fetched for each bind by pcsCarSeq and filled in only when the
        // response arrives, and only while the holder still shows the purchase it was asked for.
        final PurchaseManageInfo requested = purchaseInfo;
        // Clears the previous item's dealer so a recycled row shows nothing until its own reply
        // arrives.
        mDealer.setText("");
        NormetecPriceApplication.getInstance().getNormetecApi().getPurchasePlaceInfo(purchaseInfo.getPcsCarSeq()).enqueue(new Callback<PurchasePlaceInfo>() {
            @Override
            public void onResponse(Call<PurchasePlaceInfo> call, Response<PurchasePlaceInfo> response) {

                if (response.isSuccessful() && requested == purchaseInfo) {
                    PurchasePlaceInfo body = response.body();
                    String channel = body.getChanel();
                    String name = body.getName();

                    String display = "";
                    if (!StringUtils.isEmpty(channel)) {
                        // An unknown channel code is shown as it is
                        for (int i = 0; i < mArrayPurchaseChannelEng.length; i++) {
                            if (channel.equals(mArrayPurchaseChannelEng[i])) {
                                if (i == 0)
                                    channel = "";
                                else
                                    channel = mArrayPurchaseChannel[i];

                                break;
                            }
                        }

                        display += channel;
                    }
                    if (!StringUtils.isEmpty(name)) {
                        // channel may have just been mapped to "" for index 0, so no leading space
                        // is added then.
                        if (!StringUtils.isEmpty(channel))
                            display += " ";

                        display += name;
                    }

                    mDealer.setText(display);
                }
            }

            // On failure the dealer field keeps the empty text set before the request.
            @Override
            public void onFailure(Call<PurchasePlaceInfo> call, Throwable t) {
            }
        });
    }

    /**
     * DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so the array needs at least seven entries
     * with Sunday first.
     */
    private String getDayName() {
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return mArrayCalendarDay[dayOfWeek - 1];
    }

    /**
     * Empty or null date yields "미성사"; otherwise the month and day are followed by " 성사".
     */
    private String formatPurchaseDate(String purchaseDate) {
        if (StringUtils.isEmpty(purchaseDate))
            return "미성사";
        else
            return formatDate(purchaseDate) + " 성사";
    }

    private String formatDate(String strDate) {
        // Uses the default time zone, so 7 March gives "0307".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd");
        return dateFormat.format(new Date(Long.parseLong(strDate)));
    }
}
