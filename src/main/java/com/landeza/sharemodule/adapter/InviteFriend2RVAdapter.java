/*
 * Shows InviteFriendHBBean entries as rows with an image, a title and a reward amount, and turns
 * taps on a row's image into EventBus events. Rows are inflated from item_new_invite_rv. Each bind
 * reads the entry at its position from mData, the list handed to the constructor.
 */
package com.landeza.sharemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landeza.sharemodule.InviteFriendEvent;
import com.landeza.sharemodule.InviteFriendHBBean;
import com.landeza.sharemodule.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InviteFriend2RVAdapter extends BaseRecyclerViewAdaper<InviteFriendHBBean> {

    private Context context;

    public InviteFriend2RVAdapter(Context context, List<InviteFriendHBBean> mData) {
        // mData is inherited from BaseRecyclerViewAdaper; the list given here is assigned
        // directly, not copied.
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_new_invite_rv, parent, false);
        return new InviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        InviteViewHolder inviteViewHolder = (InviteViewHolder) holder;
        // A new listener is attached on each bind, replacing the one left from the row this view
        // showed before; it captures this bind's position.
        inviteViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers receive two events per tap, in this order: the row position first,
                // then the entry's id, both as strings.
                EventBus.getDefault().post(new InviteFriendEvent(12, String.valueOf(position)));
                EventBus.getDefault().post(new InviteFriendEvent(10, String.valueOf(mData.get(position).getId())));
            }
        });
        inviteViewHolder.title.setText(mData.get(position).getTitle());
        // A zero reward clears both text views, so a recycled view does not keep the previous
        // row's amount.
        if (mData.get(position).getReward() != 0) {
            String reward = String.valueOf(mData.get(position).getReward());
            // Only the text before the first dot is kept. For a reward whose text is 12.5, the dot
            // is at index 2, so one view shows 12 and the other shows 12元.
            int dot = reward.indexOf(".");
            reward = reward.substring(0, dot);
            inviteViewHolder.reward2.setText(reward + "");
            inviteViewHolder.reward.setText(reward + "元");
        } else {
            inviteViewHolder.reward2.setText("");
            inviteViewHolder.reward.setText("");
        }
    }

    private class InviteViewHolder extends BaseRecyclerViewAdaper.BaseViewHolder {

        ImageView imageView;
        TextView title;
        TextView reward, reward2;

        public InviteViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fragment_invite_hongbao_layout);
            title = itemView.findViewById(R.id.fragment_invite_hongbao_title);
            reward = itemView.findViewById(R.id.fragment_invite_hongbao_reward);
            reward2 = itemView.findViewById(R.id.fragment_invite_hongbao_reward_2);
        }
    }
}
