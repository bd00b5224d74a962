/*
 * Retrofit interface to the app's backend. It has GET calls for channels, categories, login,
 * device activation, update checks, log submission, what's-new text and the combined media
 * listing, each returned as an RxJava 2 Observable parsed by Jackson. The nested Factory builds a
 * client for a given base URL.
 */
package com.rallatra.ml.model;

import com.rallatra.ml.model.pojo.ApkUpdateResult;
import com.rallatra.ml.model.pojo.Category;
import com.rallatra.ml.model.pojo.Channel;
import com.rallatra.ml.model.pojo.LogInResult;
import com.rallatra.ml.model.pojo.Media.MediaResult;
import com.rallatra.ml.model.pojo.StringResult;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyServerService {

    @GET("getchannels")
    Observable<List<Channel>> getChannels(@Query("mac") String mac);

    @GET("getchanneltypes")
    Observable<List<Category>> getCategories();

    /**
     * Every argument goes out as a query parameter of the same name, and Retrofit omits a
     * parameter whose value is null.
     */
    @GET("android_login")
    Observable<LogInResult> logIn(@Query("mac") String mac, @Query("apiClient") String apiClient, @Query("serial1") String serial1, @Query("serial2") String serial2, @Query("serial3") String serial3, @Query("stalkerMac") String stalkerMac);

    @GET("activate_device")
    Observable<StringResult> activate(@Query("code") String code, @Query("mac") String mac, @Query("apiClient") String apiClient, @Query("dt") String dt);

    @GET("apkupdate_client_changelog")
    Observable<ApkUpdateResult> checkForUpdate(@Query("clientVer") String clientVer, @Query("clientName") String clientName);

    /**
     * channelId is a primitive int, so it is always sent, unlike the nullable String parameters.
     */
    @GET("submitLog")
    Observable<String> submitLog(@Query("username") String username, @Query("channelId") int channelId, @Query("channelName") String channelName, @Query("status") String status);

    @GET("getWhatsNew")
    Observable<StringResult> getWhatsNew(@Query("clientVer") String clientVer, @Query("clientName") String clientName);

    @GET("getMediaWithSub")
    Observable<MediaResult> getMedia(@Query("mac") String mac);

    class Factory{
        /**
         * Built the same way as EpgFactory, and each call returns a new Retrofit instance and
         * client.
         */
        public static MyServerService create(String url){
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            return retrofit.create(MyServerService.class);
        }
    }

}
