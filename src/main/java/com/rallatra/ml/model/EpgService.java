/*
 * Retrofit interface for the player_api.php endpoint, returning RxJava 2 Observables of
 * Jackson-parsed EPG and VOD info objects. A nested factory builds the client for a given base
 * URL.
 */
package com.rallatra.ml.model;

import com.rallatra.ml.model.pojo.FullEpgCollection;
import com.rallatra.ml.model.pojo.ShortEpgCollection;
import com.rallatra.ml.model.pojo.VodInfo.VodInfo;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EpgService {

    @GET("player_api.php")
    Observable<ShortEpgCollection> getEpg(@Query("username") String username, @Query("password") String password, @Query("action") String action, @Query("stream_id") Integer stream_id);

    /**
     * Uses the same path and parameters as getEpg. The action the caller passes decides what the
     * server sends, and only the target type differs here.
     */
    @GET("player_api.php")
    Observable<FullEpgCollection> getFullEpg(@Query("username") String username, @Query("password") String password, @Query("action") String action, @Query("stream_id") Integer stream_id);

    @GET("player_api.php")
    Observable<VodInfo> getVodInfo(@Query("username") String username,@Query("password") String password, @Query("action") String action, @Query("vod_id") Integer vod_id);


    class EpgFactory {
        public static EpgService create(String url) {

            // Retrofit rejects a base URL whose path does not end in a slash.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            return retrofit.create(EpgService.class);
        }
    }

}
