/*
 * Home screen with four tappable cards. Two cards open the free and prime detail activities. The
 * other two replace the content of fragment_container with a webpageFragment given either the
 * prime-member page link or the registration page link. The action bar is hidden while this screen
 * is built.
 */
package com.dorronia.healthcare.theteam.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorronia.healthcare.theteam.Activity.Homedetail_free;
import com.dorronia.healthcare.theteam.Activity.Homedetail_prime;
import com.dorronia.healthcare.theteam.R;

public class HomeFragment extends Fragment {
    CardView prime, free;
    ConstraintLayout cardfreee, cardprime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        prime = view.findViewById(R.id.cardView3);
        free = view.findViewById(R.id.card6);
        // The free detail card is bound from the id conslayout, and the prime one from primecard.
        cardfreee = view.findViewById(R.id.conslayout);
        cardprime = view.findViewById(R.id.primecard);
        cardfreee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent=new Intent(getActivity(), Homedetail_free.class);
              startActivity(intent);
            }
        });
        cardprime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), Homedetail_prime.class);
                startActivity(intent);
            }
        });
        prime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The replacement is not added to the back stack, so pressing back does not pop
                // this transaction.
                Fragment fragment = new webpageFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                fragmentTransaction.commit();
                // The link is stored under the key "urllink". It is attached after commit(), which
                // only schedules the transaction, so the arguments are set before the new fragment
                // is created.
                Bundle bundle = new Bundle();
                bundle.putString("urllink", "http://provider.clinicnet.example/Prime_Member/mobile_primemember");
                fragment.setArguments(bundle);
            }
        });
        free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the prime card, but with the registration page link.
                Fragment fragment = new webpageFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                fragmentTransaction.commit();
                Bundle bundle = new Bundle();
                bundle.putString("urllink", "http://provider.clinicnet.example/Registration/mobile_registration");
                fragment.setArguments(bundle);
            }
        });
        return view;
    }
}
