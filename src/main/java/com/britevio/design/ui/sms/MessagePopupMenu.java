package com.britevio.design.ui.sms;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.britevio.design.R;
import com.britevio.design.data.system.dto.Message;

/**
 * The copy / forward / share / delete menu of one message, shown at the anchor view.
 */
public class MessagePopupMenu extends PopupMenu {

    public interface MessagePopupMenuListener {
        void onPopupItemSelected(int id, Message message);
    }

    public MessagePopupMenu(View anchor, final Message message, final MessagePopupMenuListener listener) {
        super(anchor.getContext(), anchor);
        inflate(R.menu.message_popup);
        setOnMenuItemClickListener(item -> {
            listener.onPopupItemSelected(item.getItemId(), message);
            return true;
        });
    }
}
