/*
 * Declares the Retrofit endpoints for clickwrap agreements: loading a template to show an end
 * user, loading the content that user already accepted, and posting an acceptance event. Each
 * method returns an unexecuted Call, so the caller decides whether to execute or enqueue it, and
 * every request names the application through the appId query parameter.
 */
package com.alratro.sdk.services;

import com.alratro.sdk.models.ClicktermSignatureResponse;
import com.alratro.sdk.models.ClickwrapEvent;
import com.alratro.sdk.models.ClickwrapTemplateContent;
import com.alratro.sdk.models.ClickwrapTemplateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ClicktermService {
    /**
     * Retrofit leaves out a query parameter whose argument is null, so templatePlaceholders and
     * language may be null; placeholders travel as one prebuilt string.
     */
    @GET("/public-client/v1/clickwrap")
    Call<ClickwrapTemplateResponse> getTemplateContent(
            @Query("appId") String appId,
            @Query("clickwrapTemplateId") String templateId,
            @Query("endUserId") String endUserId,
            @Query("templatePlaceholders") String templatePlaceholders,
            @Query("language") String language
    );

    @GET("/public-client/v1/clickwrap/content")
    Call<ClickwrapTemplateContent> getAcceptedTemplateContent(
            @Query("appId") String appId,
            @Query("clickwrapTemplateId") String templateId,
            @Query("endUserId") String endUserId
    );

    @POST("/public-client/v1/clickwrap")
    Call<ClicktermSignatureResponse> sendAgreement(
            @Query("appId") String appId,
            @Body ClickwrapEvent clickwrapEvent
    );
}
