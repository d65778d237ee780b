/*
 * Binds PurchaseManageDetailActivity's annotated members in one constructor. It fills sixteen view
 * fields and attaches a debounced listener to eleven views, all calling the single target.onClick,
 * which dispatches on the view id. It also resolves three strings and one string array. Two text
 * views are both fields and click targets, so each is looked up once and reused. unbind nulls the
 * sixteen view fields, then detaches and forgets the eleven listener views, and it works only
 * once.
 */
package com.normetec.encarprice.activity;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;
import com.normetec.encarprice.view.PriceEditText;
import com.normetec.encarprice.view.SortTypeSpinner;

public class PurchaseManageDetailActivity_ViewBinding implements Unbinder {
	private PurchaseManageDetailActivity target;

	/**
	 * These fields record exactly the views that received a listener; views bound only as fields
	 * are not kept here.
	 */
	private View viewTextShowChangeHistory;
	private View viewTextSearchAccidentHistory;
	private View viewTextButtonCalculatePrice;
	private View viewTextButtonSendPrice;
	private View viewTextSave;
	private View viewImageBack;
	private View viewImagePurchasePlacePhone;
	private View viewImageOwnerPhone;
	private View viewLayoutCarInfoModel;
	private View viewLayoutCarInfoDetail;
	private View viewLayoutCarInfoCommercial;

	@UiThread
	public PurchaseManageDetailActivity_ViewBinding(final PurchaseManageDetailActivity target, View source) {
		this.target = target;

		// A single local is reused for every lookup that also needs a listener.
		View view;
		target.mEditPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEditPrice'", PriceEditText.class);
		// findRequiredView throws when the id is absent, and the description names both the field
		// and the method for that error. castView then checks the type of the same view before it
		// is stored.
		view = Utils.findRequiredView(source, R.id.text_show_change_history, "field 'mTextViewShowChangeHistory' and method 'onClick'");
		target.mTextViewShowChangeHistory = Utils.castView(view, R.id.text_show_change_history, "field 'mTextViewShowChangeHistory'", TextView.class);
		viewTextShowChangeHistory = view;
		// This listener is attached to the same view just stored in mTextViewShowChangeHistory, so
		// the view serves as both field and button.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTextViewCarNumber = Utils.findRequiredViewAsType(source, R.id.text_car_number, "field 'mTextViewCarNumber'", TextView.class);
		// The accident-history text follows the same pattern: one lookup serves both the field and
		// the click binding.
		view = Utils.findRequiredView(source, R.id.text_search_accident_history, "field 'mTextSearchAccidentHistory' and method 'onClick'");
		target.mTextSearchAccidentHistory = Utils.castView(view, R.id.text_search_accident_history, "field 'mTextSearchAccidentHistory'", TextView.class);
		viewTextSearchAccidentHistory = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTextViewCarInfoModel = Utils.findRequiredViewAsType(source, R.id.text_car_info_model, "field 'mTextViewCarInfoModel'", TextView.class);
		target.mTextViewDetailInfo = Utils.findRequiredViewAsType(source, R.id.text_detail_info, "field 'mTextViewDetailInfo'", TextView.class);
		target.mTextViewCommercial = Utils.findRequiredViewAsType(source, R.id.text_commercial, "field 'mTextViewCommercial'", TextView.class);
		target.mEditCarInfoMemo = Utils.findRequiredViewAsType(source, R.id.edit_car_info_memo, "field 'mEditCarInfoMemo'", EditText.class);
		target.mSpinnerPurchaseChannel = Utils.findRequiredViewAsType(source, R.id.spinner_purchase_channel, "field 'mSpinnerPurchaseChannel'", SortTypeSpinner.class);
		target.mEditPurchasePlaceName = Utils.findRequiredViewAsType(source, R.id.edit_purchase_place_name, "field 'mEditPurchasePlaceName'", EditText.class);
		target.mEditPurchasePlacePhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_purchase_place_phone_number, "field 'mEditPurchasePlacePhoneNumber'", EditText.class);
		target.mEditPurchasePlaceInfoMemo = Utils.findRequiredViewAsType(source, R.id.edit_purchase_place_info_memo, "field 'mEditPurchasePlaceInfoMemo'", EditText.class);
		target.mEditOwnerName = Utils.findRequiredViewAsType(source, R.id.edit_owner_name, "field 'mEditOwnerName'", EditText.class);
		target.mEditOwnerPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_owner_phone_number, "field 'mEditOwnerPhoneNumber'", EditText.class);
		target.mEditOwnerMemo = Utils.findRequiredViewAsType(source, R.id.edit_owner_memo, "field 'mEditOwnerMemo'", EditText.class);
		target.mSwitchAccomplished = Utils.findRequiredViewAsType(source, R.id.switch_accomplished, "field 'mSwitchAccomplished'", SwitchCompat.class);
		// Views bound only for clicks get no field on the target, only the reference kept here for
		// unbind.
		view = Utils.findRequiredView(source, R.id.text_button_calculate_price, "method 'onClick'");
		viewTextButtonCalculatePrice = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_button_send_price, "method 'onClick'");
		viewTextButtonSendPrice = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_save, "method 'onClick'");
		viewTextSave = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Clicks on the back image also go to the shared onClick.
		view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
		viewImageBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Both phone images route into onClick like the other buttons; what happens there is
		// decided by the view id.
		view = Utils.findRequiredView(source, R.id.image_purchase_place_phone, "method 'onClick'");
		viewImagePurchasePlacePhone = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.image_owner_phone, "method 'onClick'");
		viewImageOwnerPhone = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The three layout rows are made clickable as whole rows. They are separate views from the
		// text fields bound above.
		view = Utils.findRequiredView(source, R.id.layout_car_info_model, "method 'onClick'");
		viewLayoutCarInfoModel = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_car_info_detail, "method 'onClick'");
		viewLayoutCarInfoDetail = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_car_info_commercial, "method 'onClick'");
		viewLayoutCarInfoCommercial = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		// Resolved once, from the source view's context, while binding. These values are not
		// cleared in unbind.
		Resources res = source.getContext().getResources();
		target.TEXT_PURCHASE_CHANGE_HISTORY = res.getString(R.string.txt_purchase_change_history);
		target.SEPARATE_DOT = res.getString(R.string.txt_separate_dot);
		target.MESSAGE_EDIT_INPUT_ERROR = res.getString(R.string.edit_input_error_message);
		// The English channel array is loaded alongside the three strings in this same step.
		target.ARRAY_PURCHASE_CHANNEL_ENG = res.getStringArray(R.array.purchaseChannel_Eng);
	}

	@Override
	public void unbind() {
		PurchaseManageDetailActivity target = this.target;
		// After the first unbind, target is null, and a repeat call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After these assignments the activity's view fields are null, so activity code still
		// using them after unbind will fail.
		target.mEditPrice = null;
		target.mTextViewShowChangeHistory = null;
		target.mTextViewCarNumber = null;
		target.mTextSearchAccidentHistory = null;
		target.mTextViewCarInfoModel = null;
		target.mTextViewDetailInfo = null;
		target.mTextViewCommercial = null;
		target.mEditCarInfoMemo = null;
		target.mSpinnerPurchaseChannel = null;
		target.mEditPurchasePlaceName = null;
		target.mEditPurchasePlacePhoneNumber = null;
		target.mEditPurchasePlaceInfoMemo = null;
		target.mEditOwnerName = null;
		target.mEditOwnerPhoneNumber = null;
		target.mEditOwnerMemo = null;
		target.mSwitchAccomplished = null;

		// Each listener is detached before its reference is dropped. Without this, the view would
		// keep the listener and, through it, the activity.
		viewTextShowChangeHistory.setOnClickListener(null);
		viewTextShowChangeHistory = null;
		viewTextSearchAccidentHistory.setOnClickListener(null);
		viewTextSearchAccidentHistory = null;
		viewTextButtonCalculatePrice.setOnClickListener(null);
		viewTextButtonCalculatePrice = null;
		viewTextButtonSendPrice.setOnClickListener(null);
		viewTextButtonSendPrice = null;
		viewTextSave.setOnClickListener(null);
		viewTextSave = null;
		viewImageBack.setOnClickListener(null);
		viewImageBack = null;
		viewImagePurchasePlacePhone.setOnClickListener(null);
		viewImagePurchasePlacePhone = null;
		viewImageOwnerPhone.setOnClickListener(null);
		viewImageOwnerPhone = null;
		viewLayoutCarInfoModel.setOnClickListener(null);
		viewLayoutCarInfoModel = null;
		viewLayoutCarInfoDetail.setOnClickListener(null);
		viewLayoutCarInfoDetail = null;
		viewLayoutCarInfoCommercial.setOnClickListener(null);
		viewLayoutCarInfoCommercial = null;
	}
}
