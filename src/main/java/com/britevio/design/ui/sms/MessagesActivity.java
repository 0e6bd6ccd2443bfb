/*
 * Shows one SMS conversation and lets the user send, retry, copy, forward, share and delete its
 * messages. The intent's data Uri identifies the conversation. onCreate resolves the other party's
 * address and title from that Uri or from extras, then loads messages from SmsProvider into a
 * MessagesAdapter, and later reloads only swap the adapter's cursor. A receiver registered between
 * onResume and onPause reloads when an SMS arrives from the current address. Long clicks start an
 * action mode whose selection lives in the adapter.
 */
package com.britevio.design.ui.sms;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.data.system.ContactsProvider;
import com.britevio.design.data.system.ConversationProvider;
import com.britevio.design.data.system.ConversationsRepository;
import com.britevio.design.data.system.SmsProvider;
import com.britevio.design.data.system.dto.Message;
import com.britevio.design.receiver.NewSmsReceiver;
import com.britevio.design.receiver.SmsReceiver;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.util.SimUtils;
import com.britevio.design.util.SmsManager;
import com.britevio.design.util.Utils;

import java.util.List;

import timber.log.Timber;

public class MessagesActivity extends BaseActivity implements MessagesAdapter.ClickListener,
		MessagesAdapter.RetryListener, MessagePopupMenu.MessagePopupMenuListener {

	public static final Uri URI = Uri.parse("content://mms-sms/conversations/");

	private final static String ARG_TITLE = "title";
	private final static String ARG_ADDRESS = "address";

	private final static int RC_PERMISSION_SMS = 124;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.listMessages)
	RecyclerView listMessages;

	@BindView(R.id.editMessage)
	EditText editMessage;

	@BindView(R.id.buttonSend)
	ImageView buttonSend;

	/**
	 * Other party's number, used to send, dial, look up the contact and filter incoming SMS.
	 */
	private String address;
	private MessagesAdapter adapter;

	private NewSmsReceiver smsListener;
	private SmsProvider smsProvider;
	private ConversationProvider conversationProvider;
	private ContactsProvider contactsProvider;
	private ConversationsRepository conversationRepository;
	private SmsManager smsManager;
	/**
	 * Non-null only while the selection action mode is shown; set in onMessageLongClicked and
	 * reset in onDestroyActionMode.
	 */
	private ActionMode actionMode;

	/**
	 * Builds an explicit intent carrying the conversation Uri, the contact's name as title (the
	 * number when the name is null) and the number as address, which onCreate reads in its
	 * non-VIEW branch.
	 */
	public static Intent getIntent(Context context, FullConversation conversation) {
		final Uri uri = Uri.withAppendedPath(URI, String.valueOf(conversation.getConversation().getId()));
		final String title = conversation.getContact().getName() != null
				? conversation.getContact().getName() : conversation.getContact().getNumber();
		final Intent messages = new Intent(context, MessagesActivity.class);
		messages.setData(uri);
		messages.putExtra(ARG_TITLE, title);
		messages.putExtra(ARG_ADDRESS, conversation.getContact().getNumber());
		return messages;
	}

	/**
	 * With sendTo false the intent targets ComposeActivity, otherwise it is an implicit
	 * ACTION_SENDTO; the data is sms: for a null number, else e.g. smsto:5551234.
	 */
	public static Intent getComposeIntent(Context context, String number, boolean sendTo) {
		Intent compose = null;
		if(!sendTo){
			compose = new Intent(context, ComposeActivity.class);
		}

		if (compose == null) {
			compose = new Intent(Intent.ACTION_SENDTO);
		}

		compose.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (number == null) {
			compose.setData(Uri.parse("sms:"));
		} else {
			compose.setData(Uri.parse("smsto:" + number));
		}

		return compose;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messages);
		ButterKnife.bind(this);

		smsProvider = new SmsProvider(this);
		conversationProvider = new ConversationProvider(this);
		contactsProvider = new ContactsProvider(this);
		conversationRepository = new ConversationsRepository(conversationProvider, contactsProvider);
		smsManager = new SmsManager(this, smsProvider);

		// A VIEW intent carries only the conversation Uri, so address and title come from the
		// repository; a non-numeric id becomes -1, and a missing conversation or contact leaves
		// both null.
		if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
			final int id = Utils.parseInt(getIntent().getData().getLastPathSegment(), -1);
			final FullConversation conversation = conversationRepository.getConversation(id);
			final boolean hasContact = conversation != null && conversation.getContact() != null;
			address = hasContact ? conversation.getContact().getNumber() : null;
			initToolbar(hasContact ? conversation.getContact().getName() : null);
			initList();
			setRead();
		} else {
			address = getIntent().getStringExtra(ARG_ADDRESS);
			initToolbar(getIntent().getStringExtra(ARG_TITLE));
			initList();
			setRead();
		}

		setMessageFilter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and unregistered in onPause, so the receiver only runs while the screen
		// is in front.
		startSmsListener();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Reloads on every resume; after onCreate this only swaps the cursor of the existing
		// adapter.
		loadMessages();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopSmsListener();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.messages, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;

			case R.id.call:
				call();
				return true;

			case R.id.contact:
				showContact();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onMessageLongClicked(int position) {
		// The first long click starts the action mode and switches the adapter to selection mode;
		// later long clicks only toggle.
		if (actionMode == null) {
			actionMode = startSupportActionMode(new SelectActionMode());
			adapter.setSelectionMode(true);
		}

		adapter.toggleSelection(position);
		updateSelectedCounter();
	}

	@Override
	public void onMessageClicked(int position) {
		if (actionMode != null) {
			adapter.toggleSelection(position);
			updateSelectedCounter();
		}
	}

	@Override
	public void onShowContextMenu(Message message, View anchor) {
		new MessagePopupMenu(anchor, message, this).show();
	}

	@Override
	public void onPopupItemSelected(int id, Message message) {
		switch (id) {
			case R.id.menu_copy:
				Utils.copyToClipboard(this, message.getBody());
				showMessage(listMessages, R.string.messages_copied);
				break;

			case R.id.menu_delete:
				deleteMessages(R.string.messages_delete_title, R.string.messages_delete_content,
						message.getUri());
				break;

			case R.id.menu_forward:
				startActivity(ComposeActivity.getIntent(this, message.getBody()));
				break;

			case R.id.menu_share:
				Utils.shareText(this, message.getBody());
				break;
		}
	}

	@Override
	public void onClickRetry(Message message) {
		send(message.getBody(), address, 0);
	}

	@OnClick(R.id.buttonSend)
	void onClickSend() {
		final String content = editMessage.getText().toString();
		if (content.isEmpty()) {
			return;
		}

		// A SIM picker appears only when the stored default-SIM preference is 2 and the device
		// reports more than one SIM; the chosen index goes to send, otherwise index 0 is used.
		if (App.getInstance().getPref().getSimDefault() == 2 && SimUtils.getSimCount(this) > 1) {
			final SimDialog dialog = new SimDialog();
			dialog.setListener(sim -> {
				send(content, address, sim);
				dialog.dismiss();
			});
			dialog.show(getSupportFragmentManager(), "sim_dialog");
		} else {
			send(content, address, 0);
		}
	}

	private void send(String content, String address, int sim) {
		// When this app isn't the default SMS app, hand the message to another app
		final boolean send = !getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(this));
		if (send) {
			// Passing true yields an ACTION_SENDTO smsto: intent; the text goes in both EXTRA_TEXT
			// and sms_body, and the chooser lets the user pick the app.
			final Intent intent = MessagesActivity.getComposeIntent(this, address, send);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(Intent.EXTRA_TEXT, content);
			intent.putExtra("sms_body", content);
			intent.putExtra("autosend", true);
			startActivity(Intent.createChooser(intent, getString(R.string.messages_choose_sms_app)));
		} else if (havePermission(Manifest.permission.SEND_SMS)) {
			smsManager.sendMessage(address, content, sim);
			delayedUpdate();
		} else {
			// Without SEND_SMS permission the message is not sent; only the permission request is
			// made, with RC_PERMISSION_SMS.
			requestPermission(Manifest.permission.SEND_SMS, RC_PERMISSION_SMS);
		}

		// Runs after whichever branch was taken, so the field is emptied in all three cases.
		editMessage.setText("");
	}

	private void call() {
		try {
			final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + address));
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			showMessage(editMessage, R.string.messages_call_error);
		}
	}

	private void showContact() {
		// Opens the existing contact for the address when a lookup Uri is found, otherwise offers
		// to create one.
		final Uri uri = contactsProvider.getLookupKeyForNumber(address);
		if (uri != null) {
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} else {
			insertContact();
		}
	}

	private void insertContact() {
		final Intent intent = new Intent(Intent.ACTION_INSERT);
		intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
		intent.putExtra(ContactsContract.Intents.Insert.NAME, "");
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, address);
		// Starts the insert screen only when some app can handle it; otherwise nothing happens.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		}
	}

	private void initToolbar(String title) {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		if (title != null) {
			getSupportActionBar().setTitle(title);
		}
		// The subtitle shows the address only when a title exists and differs from it, so a title
		// equal to the number shows it once.
		if (title != null && !address.equals(title)) {
			getSupportActionBar().setSubtitle(address);
		}
	}

	private void initList() {
		listMessages.setLayoutManager(new LinearLayoutManager(this));
		loadMessages();
	}

	private void loadMessages() {

		// Without the conversation Uri there is nothing to show, so the activity closes.
		final Uri uri = getIntent().getData();
		if (uri == null) {
			finish();
			return;
		}

		Long.parseLong(uri.getLastPathSegment());
		final Cursor messagesCursor = smsProvider.getMessages(uri);

		// The adapter is created once with its listeners; later calls only hand it the new cursor.
		if (adapter == null) {
			adapter = new MessagesAdapter(this, messagesCursor, contactsProvider, App.getInstance().getPref());
			adapter.setClickListener(this);
			adapter.setRetryListener(this);
			listMessages.setAdapter(adapter);
		} else {
			adapter.changeCursor(messagesCursor);
		}

		listMessages.scrollToPosition(listMessages.getAdapter().getItemCount() - 1);
	}

	private void setRead() {
		// Marking read happens only when this app is the default SMS app.
		if(!Utils.isDefaultSmsApp(this)){
			return;
		}
		final Uri uri = getIntent().getData();
		if (uri != null && !uri.toString().startsWith("sms")) {
			conversationProvider.markRead(uri, 1);
		}
		// Notifications are cancelled only when the provider reports zero unread SMS.
		if (smsProvider.getUnreadSMS() == 0)
			SmsReceiver.cancelNotifications(this);
	}

	void deleteMessages(int title, int message, Uri uri) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNegativeButton(android.R.string.no, null);
		builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
			try {
				// The list reloads only if the provider reports deleted rows; the action mode is
				// closed either way unless an exception occurs.
				if (smsProvider.deleteMessages(uri) > 0) {
					loadMessages();
				}
				if( actionMode != null ){
					actionMode.finish();
				}
			} catch (IllegalArgumentException e) {
				Timber.e("Argument Error %s", e.getMessage());
			} catch (SQLiteException e) {
				Timber.e("SQL Error %s", e.getMessage());
			}
		});

		builder.show();
	}

	/**
	 * Positions are turned into message Uris through the adapter before loadMessages swaps its
	 * cursor, so they still match the selected rows. An exception stops the loop and skips the
	 * reload.
	 */
	void deleteMessages(int title, int message, final List<Integer> list) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNegativeButton(android.R.string.no, null);
		builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
			Message m;
			try {
				for (int i : list) {
					m = adapter.getItem(i);
					smsProvider.deleteMessages(m.getUri());
				}
				loadMessages();
				if( actionMode != null ){
					actionMode.finish();
				}
			} catch (IllegalArgumentException e) {
				Timber.e("Argument Error %s", e.getMessage());
			} catch (SQLiteException e) {
				Timber.e("SQL Error %s", e.getMessage());
			}
		});

		builder.show();
	}

	/**
	 * Reloads after 500 ms on the main thread's Handler, skipping the reload if the activity is
	 * finishing.
	 */
	private void delayedUpdate() {
		new Handler().postDelayed(() -> {
			if (isFinishing()) {
				return;
			}
			loadMessages();
		}, 500);
	}

	private void setMessageFilter() {
		editMessage.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				final String msg = editMessage.getText().toString();
				// Tints the send button primary while there is text and semitransparent white when
				// the field is empty.
				if (msg.length() > 0) {
					if (App.getInstance().getPref().getSimDefault() == 2){
						buttonSend.setColorFilter(ContextCompat.getColor(MessagesActivity.this,R.color.primary));
					} else {
						buttonSend.setColorFilter(ContextCompat.getColor(MessagesActivity.this,R.color.primary));
					}
				} else {
					buttonSend.setColorFilter(ContextCompat.getColor(MessagesActivity.this,R.color.whiteSemitransparent));
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void startSmsListener() {
		smsListener = new NewSmsReceiver() {
			@Override
			public void onNewSms(String address) {
				// Only SMS from this conversation's address trigger a reload; others and null
				// addresses are ignored.
				if (address != null && address.equals(MessagesActivity.this.address)) {
					loadMessages();
				}
			}
		};

		registerReceiver(smsListener, NewSmsReceiver.getIntentFilter());
	}

	private void stopSmsListener() {
		unregisterReceiver(smsListener);
	}

	/**
	 * Must run only while actionMode is set; the title shows the count and the subtitle a plural
	 * label for it.
	 */
	private void updateSelectedCounter() {
		final int selectedCount = adapter.getSelectedCount();
		actionMode.setTitle(String.valueOf(selectedCount));
		actionMode.setSubtitle(getResources().getQuantityString(R.plurals.messages_selected_items, selectedCount));
	}

	private class SelectActionMode implements ActionMode.Callback {

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			mode.getMenuInflater().inflate(R.menu.context_message_selected, menu);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			switch (item.getItemId()) {
				case R.id.menu_delete:
					final List<Integer> list = adapter.getSelectedPositions();
					deleteMessages(R.string.messages_delete_title,R.string.messages_delete_content, list);
					break;
				case R.id.menu_select_all:
					adapter.selectAll();
					adapter.notifyDataSetChanged();
					updateSelectedCounter();
					break;
			}
			return true;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Leaving the action mode drops selection mode and selected positions and resets
			// actionMode, so the next long click starts a new one.
			adapter.setSelectionMode(false);
			adapter.clearSelection();
			actionMode = null;
		}
	}
}
