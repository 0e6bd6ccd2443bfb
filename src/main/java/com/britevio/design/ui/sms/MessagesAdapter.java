/*
 * Shows an SMS conversation as a list of message cards read from a cursor, using separate incoming
 * and outgoing layouts. Each bind turns the current cursor row into a Message and takes its SIM id
 * from the local database when a record exists. It then resolves a contact and passes everything
 * to the view holder, which sets text, date, avatar and click callbacks. Selection is kept per
 * adapter position and redrawn with notifyDataSetChanged. SIM labels are loaded once in the
 * constructor, and only when more than one SIM card is reported.
 */
package com.britevio.design.ui.sms;

import android.content.Context;
import android.database.Cursor;
import android.telephony.SubscriptionInfo;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.local.SmsMessagesDao;
import com.britevio.design.data.local.database.SmsMessages;
import com.britevio.design.data.system.ContactsProvider;
import com.britevio.design.data.system.dto.Contact;
import com.britevio.design.data.system.dto.Message;
import com.britevio.design.util.ContactUtils;
import com.britevio.design.util.DateUtil;
import com.britevio.design.util.SimUtils;
import com.britevio.design.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessagesAdapter extends CursorRecyclerViewAdapter<MessagesAdapter.MessageViewHolder> {

    /**
     * Maps adapter position to a selected flag; positions toggled off stay in the array as false,
     * so the counting methods check values rather than size.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Holds the contact from the first inbox lookup that found a row; once it is set, getContact
     * returns it for every inbox message.
     */
    private Contact inboxCache;
    /**
     * Same role for outgoing messages, set only when the contacts lookup found a row.
     */
    private Contact outboxCache;
    private RetryListener retryListener;
    private ContactsProvider provider;
    private PreferencesUtil pref;
    private ClickListener clickListener;
    private SmsMessagesDao messagesDao;
    private boolean isSelctionMode = false;
    private boolean isMultisim = false;
    /**
     * Maps subscription id to the user's SIM name; it is filled only on multi-SIM devices.
     */
    private SparseArray<String> simLabels = new SparseArray<>();

    private static final int TYPE_INBOX = 1;
    private static final int TYPE_OUTBOX = 2;

    public interface ClickListener {
        void onMessageClicked(int position);
        void onMessageLongClicked(int position);
        void onShowContextMenu(Message item, View view);
    }

    public interface RetryListener {
        void onClickRetry(Message message);
    }

    public MessagesAdapter(Context context, Cursor cursor, ContactsProvider provider, PreferencesUtil pref) {
        super(context, cursor);
        this.provider = provider;
        this.pref = pref;
        messagesDao = new SmsMessagesDao();
        // initSubscribers reads SIM names through pref, so pref must be assigned before this call.
        initSubscribers(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the row through getItem, which moves the shared cursor to this position.
        return getItem(position).isInbox() ? TYPE_INBOX : TYPE_OUTBOX;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_INBOX
                ? R.layout.item_message_incoming
                : R.layout.item_message_outgoing;

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(layout, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, Cursor cursor) {
        final Message message = Message.fromCursor(cursor);

        //assign subscriber id from the local database
        SmsMessages messages = messagesDao.findById(message.getId());
        // Without a local record the SIM id keeps the value fromCursor gave it, and bindData
        // appends a label only when that id is non-zero.
        if(messages != null) {
            message.setSimId(messages.getIdSim());
        }

        // Selection is looked up by the holder's current adapter position.
        holder.bindData(message, getContact(message), clickListener, retryListener,
                isSelected(holder.getAdapterPosition()), isSelctionMode, isMultisim, simLabels);
    }

    public Message getItem(int position) {
        Cursor cursor = getCursor();
        // Leaves the shared cursor on this position after returning.
        cursor.moveToPosition(position);
        return Message.fromCursor(cursor);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void toggleSelection(int pos) {
        // Unset positions read as false, so the first toggle selects; toggling position 3 twice
        // leaves the entry {3: false}.
        boolean selected = !selectedItems.get(pos);
        selectedItems.put(pos, selected);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectionMode) {
        // Redraws only when the mode flips; setting the same value again does nothing.
        boolean changed = isSelctionMode != selectionMode;
        isSelctionMode = selectionMode;
        if(changed) {
            notifyDataSetChanged();
        }
    }

    /**
     * Counts only true entries, so a position toggled twice is not counted.
     */
    public int getSelectedCount() {
        int counter = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            if(selectedItems.valueAt(i)) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Positions come back in ascending order, because SparseBooleanArray keeps its keys sorted.
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> indexes = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            int key = selectedItems.keyAt(i);
            if (selectedItems.get(key)) {
                indexes.add(key);
            }
        }
        return indexes;
    }

    /**
     * Lists every position from 0 to getItemCount() - 1, regardless of selection.
     */
    public List<Integer> getAllIndexes() {
        List<Integer> indexes = new ArrayList<>(getItemCount());
        for (int i = 0; i < getItemCount(); i++) {
            indexes.add(i);
        }
        return indexes;
    }

    public void selectAll() {
        // Marks each cursor row as selected; no redraw is triggered here.
        for(int i =0; i < getCursor().getCount(); i++) {
            selectedItems.put(i, true);
        }
    }

    private boolean isSelected(int position) {
        return selectedItems.get(position);
    }

    private Contact getContact(Message message) {
        // Fallback contact that carries only the address, with id 0 and an empty third field; it
        // is returned when no lookup succeeds.
        Contact contact = new Contact(0L, message.getAddress(), "");
        if(message.isInbox() && inboxCache != null) {
            return inboxCache;
        } else if(!message.isInbox() && outboxCache != null) {
            return outboxCache;
        } else {
            if(message.isInbox()) {
                Cursor cursor = provider.getContact(message.getAddress());
                if (cursor != null && cursor.moveToFirst()) {
                    // Arguments follow the fallback's order: column 0 is the id, column 2 takes
                    // the address slot and column 1 the third slot.
                    inboxCache = new Contact(cursor.getInt(0),
                            cursor.getString(2),
                            cursor.getString(1));
                    // Only inbox contacts get a photo URI; outbox contacts are built without one.
                    inboxCache.photoUri = provider.getContactPhoto(inboxCache.getId());
                    contact = inboxCache;
                }
                // The cursor is closed whether or not a row was found.
                if (cursor != null) {
                    cursor.close();
                }
            } else {
                Cursor cursor = provider.getContact(message.getAddress());
                if (cursor != null && cursor.moveToFirst()) {
                    contact = new Contact(cursor.getInt(0),
                            cursor.getString(2),
                            cursor.getString(1));
                    outboxCache = contact;
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return contact;
    }

    private void initSubscribers(Context context) {
        // On older platforms isMultisim stays false and no labels are loaded.
        if(!Utils.isLollipopOrHigher()) return;

        List<SubscriptionInfo> subscriberList = SimUtils.getSimCards(context);
        // With one card or none, the labels stay empty and bindData appends an empty label.
        isMultisim = subscriberList.size() > 1;
        if(!isMultisim) {
            return;
        }
        for(SubscriptionInfo info : subscriberList) {
            // Names are read by slot index but stored by subscription id, so a message's SIM id
            // can look them up.
            String simLabel = pref.getSimName(info.getSimSlotIndex());
            simLabels.put(info.getSubscriptionId(), simLabel);
        }
    }

    /**
     * Holds the views of one message card; bindData runs on every bind, so it resets each listener
     * and view state it touches.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textMessage) TextView textMessage;
        @BindView(R.id.textDate) TextView textDate;
        @BindView(R.id.imagePending) ImageView imagePending;
        @BindView(R.id.layoutMessage) CardView layout;
        @BindView(R.id.imageSelector) ImageView imageSelector;
        @BindView(R.id.textLetter) TextView textLetter;

        public MessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(final Message message, Contact contact, final ClickListener listener,
                             final RetryListener retryListener, boolean selected, boolean selectionMode, boolean isMultisim, SparseArray<String> labels) {
            // Returning false leaves the long click unconsumed, which holds for the text long
            // click below as well.
            itemView.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onMessageLongClicked(getAdapterPosition());
                }
                return false;
            });

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMessageClicked(getAdapterPosition());
                }
            });

            // Retry passes the Message captured at bind time rather than a position.
            imagePending.setOnClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onClickRetry(message);
                }
            });

            textMessage.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onShowContextMenu(message, v);
                }
                return false;
            });

            Context context = itemView.getContext();

            // A checkmark replaces the avatar on selected rows; unselected outgoing rows show a
            // generic person icon, and incoming rows show the contact photo or letter.
            if (selected) {
                textLetter.setVisibility(View.GONE);
                imageSelector.setImageResource(R.drawable.circle_check);
            } else {
                //display placeholders if not selected
                if (message.isOutbox()) {
                    textLetter.setVisibility(View.GONE);
                    imageSelector.setImageResource(R.drawable.circle_person);
                } else {
                    ContactUtils.setContactPhoto(imageSelector, textLetter, contact);
                }
            }

            //show retry for drafts older than five minutes
            imagePending.setVisibility(View.GONE);
            // Visibility is reset first because holders are reused; only a draft whose date is
            // more than 300000 ms old reaches VISIBLE.
            if (message.isOutbox() || message.isDraft()) {
                long delta = System.currentTimeMillis() - message.getDate();
                if (message.isDraft()) {
                    if (delta > TimeUnit.MINUTES.toMillis(5)) {
                        imagePending.setVisibility(View.VISIBLE);
                    }
                }
            }

            textMessage.setText(message.getBody());

            // Mode 0 shows the localized now text and mode 1 a 24-hour time such as 14:05; any
            // other value gets a relative string with minute resolution that switches to an
            // absolute date after a day.
            int mode = DateUtil.isToday(message.getDate());
            String dateFormatted;
            switch (mode) {
                case 0:
                    dateFormatted = context.getString(R.string.now);
                    break;
                case 1:
                    dateFormatted = DateUtil.formatDate(message.getDate(), "HH:mm");
                    break;
                default:
                    dateFormatted = DateUtils.getRelativeDateTimeString(context,
                            message.getDate(),
                            DateUtils.MINUTE_IN_MILLIS,
                            DateUtils.DAY_IN_MILLIS,
                            1).toString();
                    break;
            }

            textDate.setText(dateFormatted);

            // A date of 14:05 with the label Work becomes "14:05  Work", with two spaces between;
            // a SIM id of 0 leaves the date unchanged.
            if(message.getSimId() != 0) {
                String sub = labels.size() == 0 ? "" : labels.get(message.getSimId());
                String dateLabel = String.format("%s  %s", textDate.getText().toString(), sub);
                textDate.setText(dateLabel);
            }
        }
    }
}
