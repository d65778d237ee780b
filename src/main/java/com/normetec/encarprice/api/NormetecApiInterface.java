/*
 * Declares the synchronous Retrofit endpoints of the pricing back end, from the OAuth
 * client-credentials token request through purchased-car, owner, buyer, memo, dealer and ticket
 * lookups. Each method returns a Call, which the caller runs with execute or enqueue. Purchase
 * records are keyed by an int sequence sent either as a path segment or as a query parameter. Per
 * Retrofit's URL rules, paths with a leading slash resolve from the host root and drop any path
 * segment in the base URL, while paths without one are appended to the base URL. So the two kinds
 * of path only reach the same server tree when the base URL has no path.
 */
package com.normetec.encarprice.api;

import okhttp3.ResponseBody;

import com.normetec.encarprice.api.data.AuthToken;
import com.normetec.encarprice.api.data.BuyPriceInfo;
import com.normetec.encarprice.api.data.CalcInfoBody;
import com.normetec.encarprice.api.data.DealerCheckInfo;
import com.normetec.encarprice.api.data.OtherDealerCarInfo;
import com.normetec.encarprice.api.data.OwnerInfo;
import com.normetec.encarprice.api.data.PurchaseCarInfo;
import com.normetec.encarprice.api.data.PurchaseManageInfo;
import com.normetec.encarprice.api.data.PurchasePlaceInfo;
import com.normetec.encarprice.api.data.RyvussSearchResults;
import com.normetec.encarprice.api.data.SoldCarInfo;
import com.normetec.encarprice.api.data.TicketInfo;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * The interceptors in this package attach the Authorization header, so most methods here declare
 * no auth parameter. Endpoints that return ResponseBody hand back the raw stream, which the caller
 * must read or close itself.
 */
public interface NormetecApiInterface {

    // 인증 키
    @POST("oauth/token")
    Call<AuthToken> getAuthKey(@Query("grant_type") String grantType,
                               @Query("scope") String scope,
                               @Query("client_id") String clientId,
                               @Query("client_secret") String clientSecret);

    // 업무단말기 식별번호
    @PUT("message/push/device")
    @Headers("Accept: application/json")
    Call<ResponseBody> putDeviceInfo(@Body JsonObject jsonObject);

    // 매입보유차량 현재 조회
    @GET("price/purchase/calcs/{pcsCarseq}")
    Call<List<BuyPriceInfo>> getBuyPriceHistory(@Path("pcsCarseq") int pcsCarSeq);

    // Insert calc info
    @POST("/price/purchase/calc")
    Call<ResponseBody> saveCalcInfo(@Body CalcInfoBody body);

    // Sold car info
    @GET("/price/car/solds")
    Call<List<SoldCarInfo>> getSoldCarInfo(@Query("manufacturerCd") String manufacturerCode
            , @Query("modelCd") String modelCode
            , @Query("modelGroupCd") String modelGroupCode
            , @Query("clsHeadCd") String classHeadCode
            , @Query("clsdetailCd") String classDetailCode
            , @Query("pageSize") int pageSize
            , @Query("orderType") String orderType
            , @Query("sortType") String sortType);

    // Similar car info
    @GET("/search/car/list/similar?count=true&sr=|ModifiedDate|0|")
    Call<RyvussSearchResults> getSimilarCarInfo(@Query("q") String query);

    // Other dealer car info
    @GET("/price/car/other/dealers")
    Call<List<OtherDealerCarInfo>> getOtherDealerCarInfo(@Query("mnfcCd") String manufacturerCode
            , @Query("mdlCd") String modelCode
            , @Query("clsHeadCd") String classHeadCode
            , @Query("clsDetailCd") String classDetailCode
            , @Query("yr")String year);

    // Purchase manage info
    @GET("price/external/managements")
    Call<List<PurchaseManageInfo>> getPurchaseManageList(@Query("dealerId") String dealerId
            , @Query("yearMonth") String yearMonth
            , @Query("purchaseYn") String purchaseStatus
            , @Query("orderType") String orderType
            , @Query("desc") boolean desc);

    // Purchase car info
    @GET("price/car/purchase/{pcsCarseq}")
    Call<PurchaseCarInfo> getPurchaseCarInfo(@Path("pcsCarseq") int pcsCarSeq);

    // Change purchase status
    @PUT("price/car/purchase/grant/{pcsCarseq}")
    Call<ResponseBody> putChangePurchaseStatus(@Path("pcsCarseq") int pcsCarSeq);

    // Get owner info
    @GET("price/user/owner/{pcsCarSeq}")
    Call<OwnerInfo> getOwnerInfo(@Path("pcsCarSeq") int pcsCarSeq);

    /**
     * Creates the owner record with the name and phone number sent as query parameters rather than
     * a body. The sequence goes in the query string, whereas the GET and PUT variants put it in
     * the path.
     */
    @POST("price/user/owner")
    Call<ResponseBody> postOwnerInfo(@Query("pcsCarSeq") int pcsCarSeq
            , @Query("userName") String userName
            , @Query("userTel") String telNo);

    /**
     * Updates the owner of an existing sequence, sending the changed fields as a Gson JsonObject
     * body serialized by the configured converter. The object's keys must match what the server
     * expects, because no typed class constrains them here.
     */
    @PUT("price/user/owner/{pcsCarSeq}")
    Call<ResponseBody> putOwnerInfo(@Path("pcsCarSeq") int pcsCarSeq, @Body JsonObject object);

    // Get purchase place info
    @GET("price/user/buyer/{pcsCarSeq}")
    Call<PurchasePlaceInfo> getPurchasePlaceInfo(@Path("pcsCarSeq") int pcsCarSeq);
    
    /**
     * Creates the buyer or purchase-place record with all values sent as query parameters. The
     * parameter key is spelled "chanel" exactly as the server receives it, so renaming it here
     * changes the request the server sees.
     */
    @POST("price/user/buyer")
    Call<ResponseBody> postPurchasePlaceInfo(@Query("pcsCarSeq") int pcsCarSeq
            , @Query("chanel") String place
            , @Query("name") String userName
            , @Query("tel") String telNo);
    
    /**
     * Updates an existing buyer record by path sequence with a free-form JsonObject body, the same
     * pattern as the owner update.
     */
    @PUT("price/user/buyer/{pcsCarSeq}")
    Call<ResponseBody> putPurchasePlaceInfo(@Path("pcsCarSeq") int pcsCarSeq, @Body JsonObject object);

    /**
     * Returns the memo as an untyped ResponseBody, so the caller must parse the payload itself and
     * close the body.
     */
    @GET("price/user/memo/{pcsCarSeq}")
    Call<ResponseBody> getMemoInfo(@Path("pcsCarSeq") int pcsCarSeq);

    // Post purchase memo info
    @POST("price/user/memo")
    Call<ResponseBody> postMemoInfo(@Query("pcsCarSeq") int pcsCarSeq
            , @Query("carInfo") String carInfoMemo
            , @Query("buyer") String buyerInfoMemo
            , @Query("owner") String ownerInfoMemo);

    /**
     * Replaces memo fields for the sequence using a JsonObject body. The POST variant above
     * instead sends the car, buyer and owner memos as query parameters.
     */
    @PUT("price/user/memo/{pcsCarSeq}")
    Call<ResponseBody> putMemoInfo(@Path("pcsCarSeq") int pcsCarSeq, @Body JsonObject object);

    // Dealer 및 업무 체크
    @GET("/price/user/dealer/{dealerId}")
    Call<DealerCheckInfo> checkDealerId(@Path("dealerId") String dealerId);

    // Get ticket info
    @GET("/price/external/detailviews/{dealerId}")
    Call<List<TicketInfo>> getTicketInfo(@Path("dealerId")String dealerId);
}
