/*
 * Displays the fixed fragment_car_ticket layout, inflating it without attaching so the fragment
 * manager adds it to the container; it has no other behaviour.
 */
package com.p2p.mopuprint.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.p2p.mopuprint.R;

public class CarTicketFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_ticket, container,false);
    }
}
