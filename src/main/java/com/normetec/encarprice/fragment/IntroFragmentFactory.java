/*
 * Builds intro pages: create packs a string resource id and a drawable resource id into the
 * fragment's arguments, and IntroFragment reads them back when its view is inflated.
 */
package com.normetec.encarprice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetec.encarprice.R;

/**
 * Makes one page of the intro pager: the given string and drawable in fragment_intro.
 */
public class IntroFragmentFactory {

    public static Fragment create(int textRes, int imageRes) {
        // The ids travel in arguments, not fields, because the framework restores a fragment's
        // arguments when it re-creates the fragment, and it does so through the public no-argument
        // constructor of this static nested class.
        Bundle args = new Bundle();
        args.putInt("textRes", textRes);
        args.putInt("imageRes", imageRes);
        Fragment fragment = new IntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static class IntroFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to the container itself; setText with an int resolves the string resource.
            View view = inflater.inflate(R.layout.fragment_intro, container, false);
            ((TextView) view.findViewById(R.id.txt_intro)).setText(getArguments().getInt("textRes"));
            ((ImageView) view.findViewById(R.id.img_intro)).setImageResource(getArguments().getInt("imageRes"));
            return view;
        }
    }
}
