package com.cyratra.djhot.network;

import com.cyratra.djhot.config.ApiConfig;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Retrofit service of the song server at ApiConfig.baseUrl. The ApiConfig values the callers pass
 * go out as query parameters; every answer is {"data": ...} and is read by the callbacks.
 */
public class ApiClient {
    private static SongService service;

    public interface SongService {
        /** One page of the new list. */
        @GET("/new")
        void getNew(@Query("path") String path, @Query("site") String site, @Query("page") int page,
                    @Query("limit") int limit, Callback<Object> callback);

        /** One page of the hot list, sorted by the field named in sort. */
        @GET("/hot")
        void getHot(@Query("path") String path, @Query("site") String site, @Query("sort") String sort,
                    @Query("page") int page, @Query("limit") int limit, Callback<Object> callback);

        /** Reports one play of the song with this id. */
        @GET("/submit")
        void getSubmit(@Query("path") String path, @Query("site") String site, @Query("action") String action,
                       @Query("id") Object id, Callback<Object> callback);
    }

    /**
     * fresh true builds a new adapter at the current ApiConfig.baseUrl; false reuses the last one.
     */
    public static SongService getService(boolean fresh) {
        if (fresh || service == null) {
            service = new RestAdapter.Builder().setEndpoint(ApiConfig.baseUrl).build().create(SongService.class);
        }
        return service;
    }
}
