/*
 * Spinner whose entries come from a string-array resource named by the typeArray XML attribute.
 * The closed view shows the spinner's selected entry. The drop-down shows the last selected entry
 * in the main blue color and all others in black. Each selection updates selectedPosition and is
 * passed on as a plain position to an ItemSelectListener. loadAttributes must run before init,
 * because init builds the adapter from items and binds the color field through ButterKnife.
 */
package com.normetec.encarprice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.normetec.encarprice.R;
import com.normetec.encarprice.view.listener.ItemSelectListener;

public class SortTypeSpinner extends AppCompatSpinner {
	private ItemSelectListener itemSelectedListener;

	@BindColor(R.color.color_main_blue)
	int COLOR_MAIN_BLUE;

	/**
	 * Empty until loadAttributes runs, so a spinner created with only a Context has no entries.
	 */
	String[] items = new String[0];

	/**
	 * Position last reported by onItemSelected. getDropDownView reads it to choose the highlight
	 * color.
	 */
	private int selectedPosition;

	private ArrayAdapter<String> adapter;
	private Context context;

	/**
	 * Takes the app's ItemSelectListener rather than AdapterView.OnItemSelectedListener. init
	 * registers a platform listener that forwards positions to it.
	 */
	public void setOnItemSelectedListener(ItemSelectListener itemSelectedListener) {
		this.itemSelectedListener = itemSelectedListener;
	}

	public SortTypeSpinner(Context context) {
		super(context);
		this.context = context;

		init();
	}

	public SortTypeSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		loadAttributes(attrs);
		init();
	}

	public SortTypeSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		loadAttributes(attrs);
		init();
	}

	private void loadAttributes(AttributeSet attrs) {
		setTypeArray(getContext().obtainStyledAttributes(attrs, R.styleable.SortTypeSpinner));
	}

	private void setTypeArray(TypedArray typedArray) {
		// The attribute must reference a string array; with the default id 0 getStringArray throws
		// Resources.NotFoundException.
		int typeId = typedArray.getResourceId(R.styleable.SortTypeSpinner_typeArray, 0);
		items = typedArray.getResources().getStringArray(typeId);

		typedArray.recycle();
	}

	private void init() {
		ButterKnife.bind(this);

		adapter = new ArrayAdapter<String>(context, R.layout.item_native_spinner, items) {
			@NonNull
			@Override
			public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
				if (parent instanceof AdapterView) {
					// The closed view is drawn for the AdapterView's selected item instead of the
					// position passed in.
					position = ((AdapterView<?>) parent).getSelectedItemPosition();
				}

				return getItemView(position, convertView, parent, R.layout.item_native_spinner);
			}

			@Override
			public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
				View itemView = getItemView(position, convertView, parent, R.layout.native_spinner_dropdown_item);

				if (position == selectedPosition) {
					((TextView) itemView).setTextColor(COLOR_MAIN_BLUE);
				} else {
					((TextView) itemView).setTextColor(Color.BLACK);
				}

				return itemView;
			}
		};
		adapter.setDropDownViewResource(R.layout.native_spinner_dropdown_item);
		setAdapter(adapter);

        // Selects the first entry without animating.
        setSelection(0, false);

		setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				selectedPosition = position;

				if (itemSelectedListener != null) {
					itemSelectedListener.onItemSelected(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
	}

	/**
	 * Reuses convertView when one is given. Both layouts must have a TextView as their root,
	 * because the result is cast to TextView.
	 */
	private View getItemView(int position, View convertView, ViewGroup parent, int layoutId) {
		LayoutInflater inflater;
		TextView view;

		if (convertView != null) {
			view = (TextView) convertView;
		} else {
			inflater = LayoutInflater.from(context);
			view = (TextView) inflater.inflate(layoutId, parent, false);
		}

		view.setText(items[position]);
		return view;
	}
}
