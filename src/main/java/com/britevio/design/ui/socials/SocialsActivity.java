package com.britevio.design.ui.socials;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britevio.design.R;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.main.SettingsFragment;

/**
 * The app's social networks as a list, and the Telegram channel card.
 */
public class SocialsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listSocial)
    RecyclerView listSocial;

    public static Intent getIntent(Context context) {
        return new Intent(context, SocialsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socials);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listSocial.setLayoutManager(new LinearLayoutManager(this));
        listSocial.setNestedScrollingEnabled(false);
        listSocial.setAdapter(new SocialsAdapter());
        trackScreen("SocialsActivity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.buttonTelegram)
    void onClickTelegram() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsFragment.TELEGRAM_LINK)));
    }
}
