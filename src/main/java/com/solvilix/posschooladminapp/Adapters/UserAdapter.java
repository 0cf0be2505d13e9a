/*
 * Lists users as rows showing name and email. The caller replaces the whole list with setUserList,
 * and a row tap hands the tapped UserData to UserClickEvents.
 */
package com.solvilix.posschooladminapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.posschooladminapp.Database.Models.User.UserData;
import com.solvilix.posschooladminapp.R;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

    /**
     * Starts empty, so no rows show before setUserList.
     */
    private List<UserData> userDataList = new ArrayList<>();
    private Context mCxt;
    private UserClickEvents userClickEvents;

    public UserAdapter(Context mCxt,UserClickEvents userClickEvents) {
        this.mCxt = mCxt;
        this.userClickEvents = userClickEvents;
    }

    public interface UserClickEvents{
        /**
         * Receives only the user, not its position, so the caller cannot patch a single row
         * through this adapter.
         */
        void onUserClicked(UserData userData);
    }

    /**
     * Stores the caller's list reference and rebinds every row.
     */
    public void setUserList(List<UserData> userDataList){
        this.userDataList = userDataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCxt).inflate(R.layout.item_cashiers,parent,false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        UserData userData = userDataList.get(position);
        holder.txtCashierName.setText(userData.getName());
        // The view named for an id is filled with the user's email.
        holder.txtCashierID.setText(userData.getEmail());
    }

    @Override
    public int getItemCount() {
        return userDataList.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder{
        private TextView txtCashierName;
        private TextView txtCashierID;
        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCashierName = itemView.findViewById(R.id.txtCashierName);
            txtCashierID = itemView.findViewById(R.id.txtCashierID);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips clicks when the row has no valid position (NO_POSITION) or the list has
                    // shrunk below that position.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < userDataList.size()){
                        userClickEvents.onUserClicked(userDataList.get(getAdapterPosition()));
                    }
                }
            });

        }
    }
}
