/*
 * Retrofit endpoint: GET info with package name, version name and version code as query
 * parameters, decoding the body into Info.
 */
package com.ralletro.core.model.service;

import com.ralletro.core.model.bean.Info;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface Services {

    @Headers({"Content-type: application/json"})
    @GET("info")
    Call<Info> getInfo(
            @Query("pkg_name") String pkgName,
            @Query("v_name") String vName,
            @Query("v_code") long vCode
    );

}
