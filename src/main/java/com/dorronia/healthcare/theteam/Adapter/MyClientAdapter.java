/*
 * Feeds a RecyclerView with client rows. Each MyclientModel in the given list becomes one
 * item_client row with the hospital name, a details text of several lines and a logo that Picasso
 * fetches. The adapter keeps a reference to the caller's list rather than a copy, so changes to
 * that list show only after the caller notifies the adapter.
 */
package com.dorronia.healthcare.theteam.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronia.healthcare.theteam.Model.MyclientModel;
import com.dorronia.healthcare.theteam.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyClientAdapter extends RecyclerView.Adapter<MyClientAdapter.MyViewHolder> {

    private final ArrayList<MyclientModel> dataModelArrayList;
    private final LayoutInflater inflater;

    public MyClientAdapter(ArrayList<MyclientModel> dataModelArrayList, Context context) {
        this.dataModelArrayList = dataModelArrayList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the row's layout params are built for it.
        return new MyViewHolder(inflater.inflate(R.layout.item_client, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MyclientModel client = dataModelArrayList.get(position);
        holder.hospitalName.setText(client.getHospitalName());
        // Builds four lines: the address; the helpline and email; the admin's name, phone and
        // email; and the creation date. A null field appears as the text null, because string
        // concatenation turns null into that text.
        holder.details.setText(client.getHospitaladdress()
                + "\nHelpline: " + client.getHospitalHelpline() + "  " + client.getHospitalEmail()
                + "\nAdmin: " + client.getAdminName() + "  " + client.getAdminPhone() + "  " + client.getAdminEmail()
                + "\nSince: " + client.getCreateddate());
        // The model's logo path is appended to a fixed host, so it must be a path and not a full
        // address. Picasso cancels an earlier load into the same recycled ImageView.
        Picasso.get().load("http://site.example" + client.getHospitalLogoUrl()).into(holder.logo);
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding a row needs no findViewById
     * calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView hospitalName, details;

        MyViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            hospitalName = itemView.findViewById(R.id.hospitalName);
            details = itemView.findViewById(R.id.details);
        }
    }
}
