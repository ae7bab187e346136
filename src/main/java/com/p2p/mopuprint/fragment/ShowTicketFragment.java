/*
 * Inflates fragment_show_ticket and returns it as the fragment's view; there is no state or logic
 * beyond showing that layout.
 */
package com.p2p.mopuprint.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.p2p.mopuprint.R;

public class ShowTicketFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_show_ticket, container, false);
        return view;
    }
}
