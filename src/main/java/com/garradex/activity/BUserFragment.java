/*
 * Inflates the fragment_buser layout and returns it; the fragment keeps no state and wires up no
 * listeners.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class BUserFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buser, container, false);
        return view;
    }

}
