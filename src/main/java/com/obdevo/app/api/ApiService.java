package com.obdevo.app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app's server, at the base URL of the string resource base_url.
 */
public interface ApiService {

    /** Reports an error in an exercise, described by msg. */
    @FormUrlEncoded
    @POST("sendErrorQustion")
    Observable<Object> sendErrorQustion(@Field("examType") String examType, @Field("mobile") String mobile,
                                        @Field("msg") String msg);

    /** Records the minutes that the user studied a course video. */
    @FormUrlEncoded
    @POST("getCourseRecord")
    Observable<Object> getCourseRecord(@Field("videoId") int videoId, @Field("mobile") String mobile,
                                       @Field("type") int type, @Field("timeLength") String timeLength,
                                       @Field("studyLength") String studyLength);
}
