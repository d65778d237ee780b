/*
 * Shows a list of mixed car records as ViewPager pages of cards and acts as the CardViewProvider
 * for the page-change animation. instantiateItem inflates a card, fills its text through bindItem,
 * records the card by position and takes the base elevation from the first card. destroyItem
 * removes the view and empties its slot. bindItem picks a renderer by the item's runtime type. For
 * each record type there are builders for title, relative date and a two-line summary of year,
 * accident status, mileage, color and one last field.
 */
package com.normetec.encarprice.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normetec.encarprice.R;
import com.normetec.encarprice.api.data.NoCarInfoData;
import com.normetec.encarprice.api.data.OtherDealerCarInfo;
import com.normetec.encarprice.api.data.SearchResultsItem;
import com.normetec.encarprice.api.data.SoldCarInfo;
import com.normetec.encarprice.f.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SaleCardPagerAdapter extends PagerAdapter implements CardViewProvider {
    private OnGoListClickListener listener;
    /**
     * Items of any type; only the four types checked in bindItem get text.
     */
    private List<?> items;
    /**
     * One slot per item position; a slot holds a card only while its page is instantiated and is
     * null otherwise.
     */
    private List<CardView> cardViews;
    private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Zero until the first card is instantiated; after that it is the base elevation for every
     * card.
     */
    private float cardElevation;

    public SaleCardPagerAdapter(List<?> items) {
        // nCopies makes the list the same size as items and fills it with nulls, so set and get by
        // position work without growing it. Items must not change size afterwards.
        cardViews = new ArrayList<CardView>(Collections.nCopies(items.size(), (CardView) null));
        this.items = items;
    }

    public void setGoListClickListener(OnGoListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public float getCardElevation() {
        return cardElevation;
    }

    @Override
    public CardView getCardView(int position) {
        // Returns null for positions whose page is not live.
        return cardViews.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemRoot = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_item_sale_card, container, false);
        // Every page gets one shared params object: full width, height wrapping its content.
        itemRoot.setLayoutParams(itemLayoutParams);
        container.addView(itemRoot);

        SaleCardViewHolder holder = new SaleCardViewHolder(itemRoot);
        Object item = items.get(position);
        bindItem(item, holder);

        CardView cardView = itemRoot.findViewById(R.id.view_sale_card);

        // The base elevation is read from the first card's layout value. The max elevation is set
        // to 8 × base so the animation peak of base + 7 × base fits. If the layout gives 0, it is
        // read again on each call.
        if (cardElevation == 0) {
            cardElevation = cardView.getCardElevation();
        }
        //noinspection ConstantConditions
        cardView.setMaxCardElevation(cardElevation * 8);
        // Registering the card lets CardPageChangeListener animate it.
        cardViews.set(position, cardView);

        return itemRoot;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
        // Clearing the slot stops the scroll listener from touching a removed view.
        cardViews.set(position, null);
    }

    private void bindItem(Object item, SaleCardViewHolder holder) {
        // An item of any other type leaves the holder's views as inflated.
        if(item instanceof SoldCarInfo){
            SoldCarInfo soldCarItem = (SoldCarInfo)item;
            holder.modelTextView.setText(buildSoldTitle(soldCarItem));
            // The price is turned into a decimal string before StringUtils.formatNumber formats
            // it.
            holder.priceTextView.setText(StringUtils.formatNumber(String.valueOf(soldCarItem.getDemandPrice())));
            holder.dateText.setText(buildSoldDate(soldCarItem));
            holder.subInfoTextView.setText(buildSoldSubInfo(soldCarItem));
        }
        else if(item instanceof SearchResultsItem){
            SearchResultsItem carItem = (SearchResultsItem)item;
            holder.modelTextView.setText(buildSearchTitle(carItem));
            holder.priceTextView.setText(StringUtils.formatNumber(String.valueOf(carItem.getPrice())));
            holder.dateText.setText(buildSearchDate(carItem));
            holder.subInfoTextView.setText(buildSearchSubInfo(carItem));
        }
        else if(item instanceof OtherDealerCarInfo){
            OtherDealerCarInfo otherDealerCar = (OtherDealerCarInfo)item;
            holder.modelTextView.setText(buildDealerTitle(otherDealerCar));
            holder.priceTextView.setText(StringUtils.formatNumber(String.valueOf(otherDealerCar.getDealPrice())));
            holder.dateText.setText(buildDealerDate(otherDealerCar));
            holder.subInfoTextView.setText(buildDealerSubInfo(otherDealerCar));
        }
        else if(item instanceof NoCarInfoData){
            NoCarInfoData noCarInfoData = (NoCarInfoData)item;
            holder.modelTextView.setText(noCarInfoData.getFirstLine());
            // This case hides price and date and shows the go-list button; the other branches do
            // not change visibility.
            holder.priceTextView.setVisibility(View.GONE);
            holder.subInfoTextView.setText(noCarInfoData.getSecondLine());
            holder.dateText.setVisibility(View.GONE);
            holder.goListBtn.setText(noCarInfoData.getThirdLine());
            holder.goListBtn.setVisibility(View.VISIBLE);
            holder.goListBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // The listener is read at click time, so one set after the page was built
                    // still receives clicks.
                    if(listener != null){
                        listener.onGoListClick();
                    }
                }
            });
        }
    }

    private String buildSoldTitle(SoldCarInfo carInfo){
        String title = carInfo.getManufactureNm()
                + " " + carInfo.getModelNm()
                + " " + carInfo.getClsHeadNm()
                + " " + carInfo.getClsDetailNm();

        // trim only removes outer spaces; an empty middle part still leaves a double space inside.
        return title.trim();
    }

    private String buildSoldDate(SoldCarInfo item){
        String dateText = "";
        String inputString = item.getSoldDate();
        // The pattern is date-only, so the parsed date is midnight of that day in the default time
        // zone.
        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date parsedDate = dtFormat.parse(inputString);

            long diff = new Date().getTime() - parsedDate.getTime();
            // One day is 86,400,000 ms. Division truncates and abs makes future dates positive.
            // Example: 3.5 days ago gives 3, so the text is 3 followed by the sold suffix. A parse
            // failure leaves the empty string.
            long diffDays = Math.abs(diff / (24 * 60 * 60 * 1000));

            // A difference under one day in either direction gets the same-day label.
            if(diffDays == 0)
                dateText = "오늘";
            else
                dateText = diffDays + "일전 판매";
        }
        catch(ParseException ex){
            ex.printStackTrace();
        }

        return dateText;
    }

    private String buildSoldSubInfo(SoldCarInfo item){

        String info = "";

        if(!item.getYear().equals("")){
            // A six-digit year-month value such as 201905 becomes 19/05; the value needs at least
            // four characters.
            String year = item.getYear().substring(2,4) + "/" + item.getYear().substring(4);
            info += year + " · ";
        }

        // X, F, Y and C get a label. Any other non-empty code adds only the separator. F also
        // appends the outer-panel count.
        if(!item.getAccYn().equals("")){
            String accYn = item.getAccYn();

            if(accYn.equals("X")){
                info += "무사고";
            }
            else if(accYn.equals("F")){
                info += "외판";
                info += " " + item.getOutCnt() + "판";
            }
            else if(accYn.equals("Y") || accYn.equals("C")){
                info += "사고";
            }

            info += " · ";
        }
        else{
            info += "사고정보없음 · ";
        }

        if(item.getMileage().intValue() > 0){
            // The newline ends the first line, so color and the last field go on a second line.
            info += StringUtils.formatNumber(String.valueOf(item.getMileage())) + "km\n";
        }

        if(!item.getColor().equals("")){
            info += item.getColor() + " · ";
        }

        if(!item.getSd().equals("")){
            info += item.getSd();
        }

        return info;
    }

    private String buildSearchTitle(SearchResultsItem carItem){
        String title = carItem.getManufacturer()
                + " " + carItem.getModel()
                + " " + carItem.getBadge()
                + " " + StringUtils.defaultIfEmpty(carItem.getBadgeDetail(), "");

        return title.trim();
    }

    private String buildSearchDate(SearchResultsItem item){
        String dateText = "";
        String inputString = item.getModifiedDate();
        // This source uses a full timestamp with milliseconds; a date without a time part fails to
        // parse and gives an empty label.
        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        try {
            Date parsedDate = dtFormat.parse(inputString);

            long diff = new Date().getTime() - parsedDate.getTime();
            long diffDays = Math.abs(diff / (24 * 60 * 60 * 1000));

            if(diffDays == 0)
                dateText = "오늘";
            else
                dateText = diffDays + "일전 등록";
        }
        catch(ParseException ex){
            ex.printStackTrace();
        }

        return dateText;
    }

    private String buildSearchSubInfo (SearchResultsItem item){

        String info = "";
        // Built from the year value with String.valueOf, then cut the same way as the sold case.
        String yearVal = String.valueOf(item.getYear());

        if(!yearVal.equals("")){
            String year = yearVal.substring(2,4) + "/" + yearVal.substring(4);
            info += year + " · ";
        }

        if(!item.getAccident().equals("")){
            String accident = item.getAccident();

            // Here the accident-free code is N rather than X.
            if(accident.equals("N")){
                info += "무사고";
            }
            else if(accident.equals("F")){
                info += "외판";
                // The outer-panel value is appended as is, without the count suffix the sold case
                // adds.
                info += " " + item.getAccidentOuterSet();
            }
            else if(accident.equals("Y") || accident.equals("C")){
                info += "사고";
            }

            info += " · ";
        }
        else{
            info += "사고정보없음 · ";
        }

        if(item.getMileage() > 0){
            info += StringUtils.formatNumber(String.valueOf(item.getMileage())) + "km\n";
        }

        if(!item.getColor().equals("")){
            info += item.getColor() + " · ";
        }

        if(!item.getOfficeCityState().equals("")){
            // The office location takes the last slot where the other record types show the sd
            // value.
            info += item.getOfficeCityState();
        }

        return info;
    }

    private String buildDealerTitle(OtherDealerCarInfo carInfo){
        String title = carInfo.getMnfcNm()
                + " " + carInfo.getMdlNm()
                + " " + carInfo.getClsHeadNm()
                + " " + carInfo.getClsDetailNm();

        return title.trim();
    }

    private String buildDealerDate(OtherDealerCarInfo item){
        String dateText = "";
        String inputString = item.getRegDate();
        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date parsedDate = dtFormat.parse(inputString);

            long diff = new Date().getTime() - parsedDate.getTime();
            long diffDays = Math.abs(diff / (24 * 60 * 60 * 1000));

            if(diffDays == 0)
                dateText = "오늘";
            else
                dateText = diffDays + "일전 매입가";
        }
        catch(ParseException ex){
            ex.printStackTrace();
        }

        return dateText;
    }

    private String buildDealerSubInfo(OtherDealerCarInfo item){
        String info = "";

        if(!item.getYr().equals("")){
            String year = item.getYr().substring(2,4) + "/" + item.getYr().substring(4);
            info += year + " · ";
        }

        if(!item.getAccYn().equals("")){
            String accYn = item.getAccYn();

            if(accYn.equals("X")){
                info += "무사고";
            }
            else if(accYn.equals("F")){
                // For this type, F adds no panel count.
                info += "외판";
            }
            else if(accYn.equals("Y") || accYn.equals("C")){
                info += "사고";
            }

            info += " · ";
        }
        else{
            info += "사고정보없음 · ";
        }

        // Mileage is a string here. An empty or non-numeric value counts as 0 and is left out.
        if(StringUtils.toInt(item.getMlg()) > 0){
            info += StringUtils.formatNumber(item.getMlg()) + "km\n";
        }

        if(!item.getColor().equals("")){
            info += item.getColor() + " · ";
        }

        if(!item.getSd().equals("")){
            info += item.getSd();
        }

        return info;
    }

    /**
     * Its fields are set by the generated ViewBinding class in the constructor and cleared by its
     * unbind.
     */
    class SaleCardViewHolder {
        @BindView(R.id.txt_model)
        public TextView modelTextView;
        @BindView(R.id.txt_price)
        public TextView priceTextView;
        @BindView(R.id.txt_sub_info)
        public TextView subInfoTextView;
        @BindView(R.id.txt_date_info)
        public TextView dateText;
        @BindView(R.id.btn_go_list)
        public TextView goListBtn;

        public SaleCardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called when the go-list button on a no-car card is clicked.
     */
    public interface OnGoListClickListener{
        void onGoListClick();
    }
}
