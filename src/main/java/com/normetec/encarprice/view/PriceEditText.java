/*
 * Edit field for a whole-number price that reformats its text with grouping separators after every
 * change. It rejects values whose absolute size is 100000 or more. A TextWatcher strips unwanted
 * characters and parses the number, then either restores the previous text and shows a warning
 * dialog or notifies the registered listener, and finally writes the formatted number back. The
 * soft keyboard is suppressed at construction, and enableSoftInput turns it back on.
 */
package com.normetec.encarprice.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.normetec.encarprice.R;
import com.normetec.encarprice.b.a.CommonDialog;

import java.text.NumberFormat;

public class PriceEditText extends AppCompatEditText {
	private Context context;
    private OnPriceChangeListener priceListener;

    public PriceEditText(Context context) {
        super(context);
    	this.context = context;

    	init();
    }

    public PriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    public PriceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init();
    }

    private void init() {
        setSingleLine();
        disableSoftInput();

        this.addTextChangedListener(new TextWatcher() {
			String previousString;
			boolean reentrant = false; // prevents recursive call backs

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (!reentrant) {
					// Keeps the text from before the edit so that an over-limit entry can be
					// rolled back.
					previousString = getText().toString();
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!reentrant) {
					reentrant = true;
                    // A lone minus sign is left as typed so that a negative number can be started.
                    // Parsing it would fail, and it would be formatted as 0.
                    if(s.toString().equals("-")) {
                        reentrant = false;
                        return;
                    }
					// Keeps digits, '-' and '?', so "1,234" becomes "1234". Text that still fails
					// to parse, such as "" or "12-3", leaves inputInt at 0.
					String inputString = s.toString().replaceAll("[^-?\\d]", "");
					int inputInt = 0;
					try {
					    inputInt = Integer.parseInt(inputString);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

					if (Math.abs(inputInt) >= 100000) {
                        setText(previousString);

                        CommonDialog dlg = new CommonDialog(context, 0);
                        dlg.setMessage(context.getResources().getString(R.string.txt_exceed_max_price));
                        dlg.setPositiveListener((dialog, which) -> {
                        });

                        dlg.show();
                    } else if (priceListener != null && hasFocus()) {
                        priceListener.onPriceChanged(inputInt);
                    }

                    // Formatting follows the default locale, so 1234 becomes "1,234" in a US
                    // locale. The nested callback this replace triggers is skipped because
                    // reentrant is still true.
                    s.replace(0, s.length(), NumberFormat.getInstance().format(inputInt));

                    reentrant = false; // allow future callbacks
                }
            }
        });
    }

	public void setText(String text) {
		// Compares with the shown text after removing commas. Setting "1234" while "1,234" is
		// shown therefore does nothing and leaves the cursor where it is.
		if (!getText().toString().replace(",", "").equals(text)) {
			super.setText(text);
			if (hasFocus()) {
				setSelection(getText().length());
			}
		}
	}

	public interface OnPriceChangeListener {
		void onPriceChanged(int price);
	}

	public void setOnPriceChangeListener(OnPriceChangeListener listener) {
		this.priceListener = listener;
	}

	/**
	 * On API 21 and later the field stays focusable but the on-screen keyboard is not shown on
	 * focus.
	 */
	private void disableSoftInput() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setShowSoftInputOnFocus(false); // api 21 이후

		} else {
			setRawInputType(InputType.TYPE_CLASS_TEXT);
			setTextIsSelectable(true);
		}
	}

	public void enableSoftInput() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setShowSoftInputOnFocus(true); // api 21 이후

		} else {
			setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
			setTextIsSelectable(true);
		}
	}
}
