package com.britevio.design.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.britevio.design.TestSupport;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.dto.EmailVerificationRequest;
import com.britevio.design.data.remote.dto.LoginRequest;
import com.britevio.design.data.remote.dto.LoginResponse;
import com.britevio.design.data.remote.dto.RegistrationRequest;
import com.britevio.design.data.remote.dto.SendEmailCodeRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;
import retrofit2.Response;

/** The app's ApiRepository registers an account and signs in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {

    @Test
    public void registersVerifiesTheEmailAndLogsIn() throws Exception {
        Store store = TestSupport.backend();
        PreferencesUtil pref = new PreferencesUtil(RuntimeEnvironment.getApplication());
        ApiRepository api = new ApiRepository(pref);
        String phone = "+49151" + (System.nanoTime() % 10000000);
        String email = "repo" + System.nanoTime() + "@example.com";

        assertTrue(api.register(new RegistrationRequest(phone, "secret12", email, "DE", "", "token", null))
                .execute().isSuccessful());
        assertEquals(401, api.login(new LoginRequest(phone, "wrong")).execute().code());
        assertEquals(403, api.login(new LoginRequest(phone, "secret12")).execute().code());

        assertTrue(api.sendEmailCode(new SendEmailCodeRequest(phone, email, 1, "token")).execute().isSuccessful());
        assertTrue(api.verifyEmailCode(new EmailVerificationRequest(email, store.lastCode(email), phone))
                .execute().isSuccessful());
        Response<LoginResponse> login = api.login(new LoginRequest(phone, "secret12")).execute();
        assertTrue(login.isSuccessful());
        assertNotNull(login.body().getToken());

        pref.setToken(login.body().getToken());
        assertTrue(api.getAccountInfo().execute().isSuccessful());
        pref.setToken("");
        assertEquals(401, api.getAccountInfo().execute().code());
    }
}
