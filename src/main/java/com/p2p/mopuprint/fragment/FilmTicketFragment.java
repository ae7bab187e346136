/*
 * Shows the ticket screen by inflating its layout; it holds no state and attaches no listeners.
 */
package com.p2p.mopuprint.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.p2p.mopuprint.R;

/**
 * 票卷
 */
public class FilmTicketFragment extends Fragment {


    /**
     * Kept public and argument-free so the system can recreate the fragment on its own.
     */
    public FilmTicketFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_film_ticket, container, false);

        return view;
     }

}
