/*
 * Explains why registration is unavailable for a number, using the NumberInfo passed in the
 * intent. If every network is closed to registration it shows the country text; if only some are,
 * it shows the network text and a button that opens NetworksListActivity. Subscribe opens
 * SubscribeDialog, and the e-mail entered there is sent with the number to the wait-list endpoint.
 * The success dialog sets RESULT_OK and finishes, while a failure shows its message. Build the
 * launch intent with getIntent so both extras are present.
 */
package com.britevio.design.ui.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.NumberInfo;
import com.britevio.design.data.remote.dto.WaitRequest;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.util.DialogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegUnavailableActivity extends BaseActivity {
  private static final String PARAM_NUMBER = "number";
  private static final String PARAM_NUMBER_INFO = "number_info";

  /**
   * Reason codes returned by checkUnavailableType; onCreate maps each one to its text.
   */
  private static final int UNAVAILABLE_COUNTRY = 1,
      UNAVAILABLE_NETWORK = 2;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.textContent) TextView textContent;
  @BindView(R.id.buttonNetworks) Button buttonNetworks;

  /**
   * NumberInfo travels as a Serializable extra and is read back the same way in onCreate and
   * onClickNetworks.
   */
  public static Intent getIntent(final Context context, final NumberInfo numberInfo, final String phoneNumber) {
    final Bundle bundle = new Bundle();
    bundle.putSerializable(PARAM_NUMBER_INFO, numberInfo);
    bundle.putString(PARAM_NUMBER, phoneNumber);

    final Intent intent = new Intent(context, RegUnavailableActivity.class);
    intent.putExtras(bundle);

    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reg_unavailable);

    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // The info must be present, since checkUnavailableType dereferences it without a null check.
    final NumberInfo info = (NumberInfo) getIntent().getSerializableExtra(PARAM_NUMBER_INFO);
    int reason = checkUnavailableType(info);

    if (reason == UNAVAILABLE_COUNTRY) {
      showUnavailableCountry();
    } else if (reason == UNAVAILABLE_NETWORK) {
      showUnavailableNetwork();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every item returns true, so only home acts and other items stop here without reaching the
    // superclass.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
    }
    return true;
  }

  /**
   * Button Networks was clicked, we show the list of supported networks for this number
   */
  @OnClick(R.id.buttonNetworks)
  void onClickNetworks() {
    startActivity(NetworksListActivity
        .getIntent(this, (NumberInfo) getIntent().getSerializableExtra(PARAM_NUMBER_INFO)));
  }

  /**
   * Either the country or the phone network for this number is not supported
   * We give user the option to subscribe to the wait list
   */
  @OnClick(R.id.buttonSubscribe)
  void onClickSubscribe() {
    // The number is read from the intent at click time and captured by the lambda that the dialog
    // calls with the e-mail.
    final String number = getIntent().getStringExtra(PARAM_NUMBER);
    new SubscribeDialog(this, e -> addToWaitList(e, number)).show();
  }

  private void showUnavailableCountry() {
    textContent.setText(R.string.reg_unavailable_country_description);
  }

  private void showUnavailableNetwork() {
    textContent.setText(R.string.reg_unavailable_network_description);
    buttonNetworks.setVisibility(View.VISIBLE);
  }

  /**
   * Checks availability of network and a country
   *
   * @param numberInfo number info response from server
   * @return availability reason as a code
   */
  private int checkUnavailableType(final NumberInfo numberInfo) {
    // Counts the networks that refuse registration. Example: 3 networks, all refusing, gives 3 ==
    // 3, which is a country reason; with one open it is 2 != 3, a network reason. An empty list
    // gives 0 == 0, so it counts as the country case.
    numberInfo.getPhone().getMnc();
    int result = 0;

    for (final NumberInfo.Network n : numberInfo.getNetworks()) {
      if (!n.isAvailableRegistration()) {
        result++;
      }
    }
    return result == numberInfo.getNetworks().size() ? UNAVAILABLE_COUNTRY : UNAVAILABLE_NETWORK;
  }

  /**
   * Adds the number to the wait list
   *
   * @param email email
   * @param number number
   */
  private void addToWaitList(final String email, final String number) {
    // An HTTP error passes the response message and a transport failure passes the throwable's
    // localized message; success goes to onAddedToList.
    getRepository().addToWaitList(new WaitRequest(number, email)).enqueue(new Callback<WaitRequest>() {
      @Override
      public void onResponse(Call<WaitRequest> call, Response<WaitRequest> response) {
        if (!response.isSuccessful()) {
          onAddFailed(response.message());
          return;
        }
        onAddedToList();
      }

      @Override
      public void onFailure(Call<WaitRequest> call, Throwable t) {
        onAddFailed(t.getLocalizedMessage());
      }
    });
  }

  private void onAddFailed(final String message) {
    // Stops a late network callback from opening a dialog on a screen that is closing.
    if (this.isFinishing()) return;

    DialogUtil.okDialogExtended(this, getString(R.string.reg_unavailable_wait_title), message,
        getString(android.R.string.ok), (dialog, which) -> { }).show();
  }

  private void onAddedToList() {
    if (this.isFinishing()) return;

    DialogUtil.okDialogExtended(this, getString(R.string.reg_unavailable_wait_title), getString(R.string.phone_input_added_to_list),
        getString(android.R.string.ok), (dialog, which) -> {
          // RESULT_OK is set only when the user confirms the success dialog, so the caller learns
          // of the sign-up after that tap.
          setResult(Activity.RESULT_OK);
          finish();
        }).show();
  }
}
