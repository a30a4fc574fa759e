package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of a chat: each row is drawn by the {@link MsgViewHolderBase} that
 * {@link MsgViewHolderFactory} picks for its message. Received and sent messages of one holder
 * class are separate view types, as holders may use a layout per direction. The time is shown
 * above the first message and above one that comes more than five minutes after the previous.
 */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.ItemHolder> {

    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000L;

    private final RecyclerView recyclerView;
    private final List<IMMessage> data;
    private final List<Class<? extends MsgViewHolderBase>> holderClasses = new ArrayList<>();

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<IMMessage> data) {
        this.recyclerView = recyclerView;
        this.data = data;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public List<IMMessage> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage message = data.get(position);
        Class<? extends MsgViewHolderBase> holderClass = MsgViewHolderFactory.getViewHolderByType(message);
        int index = holderClasses.indexOf(holderClass);
        if (index < 0) {
            holderClasses.add(holderClass);
            index = holderClasses.size() - 1;
        }
        return index * 2 + (message.getDirect() == MsgDirectionEnum.In ? 1 : 0);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<? extends MsgViewHolderBase> holderClass = holderClasses.get(viewType / 2);
        MsgViewHolderBase holder;
        try {
            holder = holderClass.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
        return new ItemHolder(holder.createView(parent), holder);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.msgHolder.bind(data.get(position), needShowTime(position));
    }

    private boolean needShowTime(int position) {
        if (position == 0) {
            return true;
        }
        return data.get(position).getTime() - data.get(position - 1).getTime() > SHOW_TIME_INTERVAL;
    }

    /** Draws the message again when it is in the list (matched by uuid). */
    public void notifyDataItemChanged(IMMessage message) {
        if (message == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUuid().equals(message.getUuid())) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase msgHolder;

        ItemHolder(View itemView, MsgViewHolderBase msgHolder) {
            super(itemView);
            this.msgHolder = msgHolder;
        }
    }
}
