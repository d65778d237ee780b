/*
 * Declares the pricing endpoints used through RxJava, returning Observables rather than Calls.
 * With Retrofit's RxJava adapter, each subscription issues a new HTTP request, so subscribing
 * twice sends the request twice. Methods whose type is the body alone signal non-2xx responses as
 * onError. The method wrapped in Response emits the HTTP response itself, so the caller must check
 * the status code. Calc history, margin and depreciation lookups share the manufacturer, model,
 * class and year query keys used elsewhere, while purchase records are addressed by an int
 * sequence in the path.
 */
package com.normetec.encarprice.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import com.normetec.encarprice.api.data.CalcHistory;
import com.normetec.encarprice.api.data.CalcInfoBody;
import com.normetec.encarprice.api.data.MarginPriceInfo;
import com.normetec.encarprice.api.data.PriceStandardDepreciationInfo;
import com.normetec.encarprice.api.data.PurchaseCarInfo;
import com.normetec.encarprice.api.data.RecentCarPriceInfo;
import com.normetec.encarprice.api.data.TicketInfo;
import com.google.gson.JsonObject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

/**
 * Several paths here duplicate ones in NormetecApiInterface, but these methods return Observable instead of
 * Call. A server-side path change must be mirrored in both interfaces.
 */
public interface NormetecRxApiInterface {

    /**
     * Wrapped in Response so the subscriber can read the status and headers and handle a failed or
     * empty page without the stream erroring. pageNumber and pageSize select the page, and every
     * code and the year go out as strings in the query.
     */
    @GET("/price/car/recent")
    Observable<Response<RecentCarPriceInfo>> getCarPriceList(@Query("carType")String carType, @Query("manufactureCd")String manufactureCode
                                                    , @Query("modelCd")String modelCode, @Query("clsCd")String classCode
                                                    , @Query("clsDetailCd")String classDetailCode, @Query("year")String year
                                                    , @Query("pageNumber")int pageNum, @Query("pageSize")int pageSize);

    // Calc 정감표
    @POST("/price/purchase/calc")
    Observable<ResponseBody> saveCalcInfo(@Body CalcInfoBody body);

    // Calc 정감표 리스트
    @GET("price/purchase/calcs/{pcsCarseq}")
    Observable<List<CalcHistory>> getCalcHistoryList(@Path("pcsCarseq") int pcsCarSeq);


    /**
     * This uses the same path and return type as getTicketInfo in NormetecApiInterface, only with a
     * different return wrapper.
     */
    @GET("/price/external/detailviews/{dealerId}")
    Observable<List<TicketInfo>> getTicketInfo(@Path("dealerId")String dealerId);


    /**
     * 재구매 지수
     */
    @GET("/price/rate/margin")
    Observable<MarginPriceInfo> getMarginInfo(
            @Query("manufactureCd")String manufactureCd,
            @Query("modelCd")String modelCd,
            @Query("clsHeadCd")String classHeadCd,
            @Query("clsDetailCd")String classDetailCd,
            @Query("year")String year);

    /**
     * 매입가격
     */
    @GET("price/car/purchase/{pcsCarseq}")
    Observable<PurchaseCarInfo> getPurchaseCarInfo(@Path("pcsCarseq") int carseq);

    /**
     * Updates the purchase record at the given sequence, sending a JsonObject body whose keys are
     * unchecked at compile time.
     */
    @PUT("price/car/purchase/{pcsCarseq}")
    Observable<ResponseBody> putCarInfo(@Path("pcsCarseq")int pcsCarseq, @Body JsonObject jsonObject);

    /**
     * Posts to the collection path with no sequence, so the body alone identifies the car. It sits
     * alongside the PUT above, which targets an existing sequence.
     */
    @POST("price/car/purchase")
    Observable<ResponseBody> postCarInfo(@Body JsonObject jsonObject);



    /**
     * 리스보증금 지수
     */
    @GET("/price/standard/rate")
    Observable<PriceStandardDepreciationInfo> getDepreciationInfo(
            @Query("manufactureCd")String manufactureCd,
            @Query("modelCd")String modelCd,
            @Query("clsHeadCd")String classHeadCd,
            @Query("clsDetailCd")String classDetailCd,
            @Query("year")String year);
}
