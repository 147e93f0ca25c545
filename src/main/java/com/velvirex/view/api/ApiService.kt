/*
 * Declares the server's GET endpoints for Retrofit, each returning a Call that sends nothing until
 * the caller runs execute or enqueue. Every method passes its token string as the query parameter
 * named token; path values are URL-encoded into their segments, and page numbers are written as
 * decimal text. Paths start with a slash, so they resolve against the host root and any path part
 * of the base URL is dropped. Responses are decoded into the type named in each signature by the
 * converter set up in ApiServiceBuilder.
 */
package com.velvirex.view.api

import com.velvirex.view.ui.alphabet_category.AlphaCategoryResponse
import com.velvirex.view.ui.alphabet_category.ClassifyCategoryResponse
import com.velvirex.view.ui.classify.ClassifyCityDataResponse
import com.velvirex.view.ui.classify.ClassifyItemDataResponse
import com.velvirex.view.ui.detail.BannerDetailResponse
import com.velvirex.view.ui.home.model.ClassifyResponse
import com.velvirex.view.ui.home.model.HomeProductResponse
import com.velvirex.view.ui.home.model.MobileBannerResponse
import com.velvirex.view.ui.item.ItemDataCityResponse
import com.velvirex.view.ui.item.ItemDataResponse
import com.velvirex.view.ui.search.CategoryResponse
import com.velvirex.view.ui.search.CityResponse
import com.velvirex.view.ui.usefulno.model.ChamberResponse
import com.velvirex.view.ui.usefulno.model.EmbassyResponse
import com.velvirex.view.ui.usefulno.model.EmergencyResponse
import com.velvirex.view.ui.usefulno.model.GovernmentResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * The main banner and the product banner come from different endpoints but both decode into
     * MobileBannerResponse.
     */
    @GET("/native/getMainMoblieBanner")
    fun getMainBanner(
            @Query("token") oauth_consumer_key: String
    ): Call<MobileBannerResponse>

    @GET("/native/getClassify")
    fun getClassify(
            @Query("token") oauth_consumer_key: String
    ): Call<ClassifyResponse>

    @GET("/native/getMoblieBanner")
    fun getProductBanner(
            @Query("token") oauth_consumer_key: String
    ): Call<MobileBannerResponse>

    @GET("/native/getProducts")
    fun getHomeProduct(
            @Query("token") oauth_consumer_key: String
    ): Call<HomeProductResponse>

    /**
     * The id fills the path segment, while cat_id and token go into the query in parameter order;
     * for example, id "7" with cat_id "3" gives /native/getBannerDetails/7?cat_id=3&token=t.
     */
    @GET("/native/getBannerDetails/{id}")
            fun getBannerDetail(
            @Path(value = "id") id: String, @Query(
            "cat_id"
            ) cat_id: String
            ,@Query("token") oauth_consumer_key: String
    ): Call<BannerDetailResponse>

    /**
     * These four calls each take only the token and differ only in endpoint and response type.
     */
    @GET("/native/getGovernmentCall")
    fun getGovernmentCall(
            @Query("token") oauth_consumer_key: String
            ): Call<GovernmentResponse>

    @GET("/native/getChamberCall")
    fun getChamberCall(
            @Query("token") oauth_consumer_key: String
    ): Call<ChamberResponse>

    @GET("/native/getEmbassyCall")
    fun getEmbassyCall(
            @Query("token") oauth_consumer_key: String
    ): Call<EmbassyResponse>

    @GET("/native/getEmergencyCall")
    fun getEmergencyCall(
            @Query("token") oauth_consumer_key: String
    ): Call<EmergencyResponse>

    @GET("/native/getCategory")
    fun getCategoryData(
            @Query("token") oauth_consumer_key: String
    ): Call<CategoryResponse>

    @GET("/native/getCity")
    fun getCityData(
            @Query("token") oauth_consumer_key: String
    ): Call<CityResponse>

    @GET("/native/searchCompany/{Name}/{CategoryId}/{CityId}/{page}")
    fun getSearchData(
            @Path("Name") name: String,
            @Path("CategoryId") categoryId: String,
            @Path("CityId") cityId: String,
            @Path("page") page: Int,
            @Query("token") oauth_consumer_key: String
    ): Call<ItemDataResponse>

    @GET("/native/getCategoryByClassify/{Alpha}/{page}")
    fun getClassifyCategory(
            @Path("Alpha") alpha: String,
            @Path("page") page: Int,
            @Query("token") oauth_consumer_key: String
    ): Call<ClassifyCategoryResponse>

    /**
     * Same URL as getSearchData, with only the response type differing, so the same JSON is read
     * into ClassifyItemDataResponse.
     */
    @GET("/native/searchCompany/{Name}/{CategoryId}/{CityId}/{page}")
    fun getItemListByClassify(
            @Path("Name") name: String,
            @Path("CategoryId") categoryId: String,
            @Path("CityId") cityId: String,
            @Path("page") page: Int,
            @Query("token") oauth_consumer_key: String
    ): Call<ClassifyItemDataResponse>

    @GET("/native/showCompanyOfCategory/{Alpha}/{page}")
    fun getItemListByCategory(
            @Path("Alpha") alpha: String,
            @Path("page") page: Int,
            @Query("token") oauth_consumer_key: String
    ): Call<ItemDataResponse>

    /**
     * Same URL as getItemListByCategory, decoded into ItemDataCityResponse instead.
     */
    @GET("/native/showCompanyOfCategory/{Alpha}/{page}")
    fun getItemListByCityCategory(
            @Path("Alpha") alpha: String,
            @Path("page") page: Int,
            @Query("token") oauth_consumer_key: String
    ): Call<ItemDataCityResponse>

    @GET("/native/startWithAlpha/{Alpha}/{page}")
    fun getAlphabetCategory(
            @Path("Alpha") alpha: String,
            @Path("page") page: Int,
            @Query("token") oauth_consumer_key: String
    ): Call<AlphaCategoryResponse>

    @GET("/native/getCompanyByClassify/{Alpha}/{page}")
    fun getCityListByClassify(
        @Path("Alpha") alpha: String,
        @Path("page") page: Int,
        @Query("token") oauth_consumer_key: String
    ): Call<ClassifyCityDataResponse>
}
