/*
 * Declares the Retrofit endpoints of the app's backend for common lookups, venues, member
 * accounts, reservations and matches, and posts with their comments. Each call takes all of its
 * parameters as one string named secret. GET sends it as a query parameter, and POST and PUT send
 * it as a form field. Calls that act for a signed-in member also pass the AUTH header. Each method
 * returns an RxJava Observable of BaseEntity, and the request only runs once that Observable is
 * subscribed. Callers read the typed payload from result after isSuccess has checked errno.
 */
package com.valrezo.wuhua;

import com.valrezo.wuhua.base.BaseEntity;
import com.valrezo.wuhua.bean.BannerBean;
import com.valrezo.wuhua.bean.CommentBean;
import com.valrezo.wuhua.bean.CommunityBean;
import com.valrezo.wuhua.bean.EditInfoBean;
import com.valrezo.wuhua.bean.EvaluateBean;
import com.valrezo.wuhua.bean.EvaluateDetailBean;
import com.valrezo.wuhua.bean.FieldDetailListBean;
import com.valrezo.wuhua.bean.FieldDetialBean;
import com.valrezo.wuhua.bean.HomePageBean;
import com.valrezo.wuhua.bean.LaunchBean;
import com.valrezo.wuhua.bean.MyFollowBean;
import com.valrezo.wuhua.bean.MyWarBean;
import com.valrezo.wuhua.bean.NewsBean;
import com.valrezo.wuhua.bean.PersonInfoBean;
import com.valrezo.wuhua.bean.PostDetailBean;
import com.valrezo.wuhua.bean.PostsCreatrBean;
import com.valrezo.wuhua.bean.ReportTypeBean;
import com.valrezo.wuhua.bean.SubDetailBean;
import com.valrezo.wuhua.bean.SubDetailNumBean;
import com.valrezo.wuhua.bean.SystemBean;
import com.valrezo.wuhua.bean.TypeSelectRegionBean;
import com.valrezo.wuhua.bean.TypesBean;
import com.valrezo.wuhua.bean.UserBean;
import com.valrezo.wuhua.bean.VerifyBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 网络请求接口：secret 为 RSA 加密后的参数，AUTH 放在请求头
 */
public interface APIFunction {

    // 系统
    @GET("common/system")
    Observable<BaseEntity<SystemBean>> getSystem(@Query("secret") String secret);

    /**
     * Like every call in the common group, this sends no AUTH header, so secret is its only input;
     * the reply arrives as BaseEntity.result typed as TypeSelectRegionBean.
     */
    @GET("common/region")
    Observable<BaseEntity<TypeSelectRegionBean>> getLacition(@Query("secret") String secret);

    @GET("common/labels")
    Observable<BaseEntity<EvaluateBean>> getLabels(@Query("secret") String secret);

    @GET("common/report_types")
    Observable<BaseEntity<ReportTypeBean>> getReportTypes(@Query("secret") String secret);

    @GET("common/verify")
    Observable<BaseEntity<VerifyBean>> getVerify(@Query("secret") String secret);

    // 首页、场馆
    @GET("home/banner")
    Observable<BaseEntity<BannerBean>> getBanner(@Query("secret") String secret);

    @GET("home/types")
    Observable<BaseEntity<TypesBean>> getTypes(@Query("secret") String secret);

    @GET("venue/list")
    Observable<BaseEntity<HomePageBean>> getLists(@Query("secret") String secret);

    @GET("venue/detail")
    Observable<BaseEntity<FieldDetialBean>> getFieldDetail(@Query("secret") String secret);

    @GET("venue/slots")
    Observable<BaseEntity<FieldDetailListBean>> getFieldDetailList(@Query("secret") String secret);

    // 用户
    @FormUrlEncoded
    @POST("member/login")
    Observable<BaseEntity<UserBean>> postLogin(@Field("secret") String secret);

    @FormUrlEncoded
    @POST("member/logout")
    Observable<BaseEntity<Object>> postLogout(@Header("AUTH") String auth, @Field("secret") String secret);

    /**
     * Like login, info sends no AUTH header, unlike the other member calls below.
     */
    @FormUrlEncoded
    @POST("member/info")
    Observable<BaseEntity<UserBean>> postInfo(@Field("secret") String secret);

    /**
     * PUT with a form body; EditInfoBean has no fields, so a successful reply gives the caller
     * nothing beyond errno and errmsg.
     */
    @FormUrlEncoded
    @PUT("member/edit")
    Observable<BaseEntity<EditInfoBean>> putEditInfo(@Header("AUTH") String auth, @Field("secret") String secret);

    @GET("member/person")
    Observable<BaseEntity<PersonInfoBean>> getPsersonInfo(@Header("AUTH") String auth, @Query("secret") String secret);

    /**
     * Following and followers share MyFollowBean as their response type, each giving meta.total
     * plus one entry per member.
     */
    @GET("member/following")
    Observable<BaseEntity<MyFollowBean>> getFollowing(@Header("AUTH") String auth, @Query("secret") String secret);

    @GET("member/followers")
    Observable<BaseEntity<MyFollowBean>> getFollowers(@Header("AUTH") String auth, @Query("secret") String secret);

    /**
     * Follow and unfollow return no typed result; MyFollowBean.DataBean.setHas_followed lets a
     * list row be flipped after success without refetching.
     */
    @FormUrlEncoded
    @POST("member/follow")
    Observable<BaseEntity<Object>> postFollow(@Header("AUTH") String auth, @Field("secret") String secret);

    @FormUrlEncoded
    @POST("member/unfollow")
    Observable<BaseEntity<Object>> postUnFollow(@Header("AUTH") String auth, @Field("secret") String secret);

    @GET("member/news")
    Observable<BaseEntity<NewsBean>> getNews(@Header("AUTH") String auth, @Query("secret") String secret);

    // 预约、约战
    @FormUrlEncoded
    @POST("reservation/create")
    Observable<BaseEntity<Object>> postBespeak(@Header("AUTH") String auth, @Field("secret") String secret);

    @GET("reservation/list")
    Observable<BaseEntity<MyWarBean>> getReservation(@Header("AUTH") String auth, @Query("secret") String secret);

    @FormUrlEncoded
    @PUT("reservation/cancel")
    Observable<BaseEntity<Object>> putSiteCancel(@Header("AUTH") String auth, @Field("secret") String secret);

    @FormUrlEncoded
    @POST("reservation/evaluate")
    Observable<BaseEntity<Object>> postEvaluate(@Header("AUTH") String auth, @Field("secret") String secret);

    @GET("reservation/evaluate_detail")
    Observable<BaseEntity<EvaluateDetailBean>> getEvaluateDetail(@Header("AUTH") String auth, @Query("secret") String secret);

    /**
     * The match list needs no AUTH, while detail, joiners and join below all send it; LaunchBean
     * carries HomePageBean.MetaBean for the total count.
     */
    @GET("match/list")
    Observable<BaseEntity<LaunchBean>> getLaunchList(@Query("secret") String secret);

    @GET("match/detail")
    Observable<BaseEntity<SubDetailBean>> getSubDetail(@Header("AUTH") String auth, @Query("secret") String secret);

    @GET("match/joiners")
    Observable<BaseEntity<SubDetailNumBean>> getSubJoinNun(@Header("AUTH") String auth, @Query("secret") String secret);

    @FormUrlEncoded
    @POST("match/join")
    Observable<BaseEntity<Object>> postJoin(@Header("AUTH") String auth, @Field("secret") String secret);

    // 圈子
    @GET("posts/list")
    Observable<BaseEntity<CommunityBean>> getPostsList(@Query("secret") String secret);

    /**
     * Overload of getPostsList for a signed-in member, with the same path and secret plus the AUTH
     * header; the variant above sends no header at all.
     */
    @GET("posts/list")
    Observable<BaseEntity<CommunityBean>> getPostsList(@Header("AUTH") String auth, @Query("secret") String secret);

    @GET("posts/detail")
    Observable<BaseEntity<PostDetailBean>> getPostsDetail(@Query("secret") String secret);

    /**
     * The post detail endpoint has the same pair of overloads, with and without AUTH, as the post
     * list above.
     */
    @GET("posts/detail")
    Observable<BaseEntity<PostDetailBean>> getPostsDetail(@Header("AUTH") String auth, @Query("secret") String secret);

    @FormUrlEncoded
    @POST("posts/create")
    Observable<BaseEntity<PostsCreatrBean>> postPostsCreate(@Header("AUTH") String auth, @Field("secret") String secrets);

    /**
     * Like, unlike, collect and uncollect return no typed result; CommunityBean.DataBean has
     * setters for likes, has_likes and has_collected, so a row can be updated in place after
     * success.
     */
    @FormUrlEncoded
    @POST("posts/like")
    Observable<BaseEntity<Object>> postLike(@Header("AUTH") String auth, @Field("secret") String secret);

    @FormUrlEncoded
    @POST("posts/unlike")
    Observable<BaseEntity<Object>> postUnLike(@Header("AUTH") String auth, @Field("secret") String secret);

    @FormUrlEncoded
    @POST("posts/collect")
    Observable<BaseEntity<Object>> postCollection(@Header("AUTH") String auth, @Field("secret") String secret);

    @FormUrlEncoded
    @POST("posts/uncollect")
    Observable<BaseEntity<Object>> postUnCollection(@Header("AUTH") String auth, @Field("secret") String secret);

    /**
     * Reporting a post needs AUTH and, like the other write calls, returns Object rather than a
     * bean.
     */
    @FormUrlEncoded
    @POST("posts/report")
    Observable<BaseEntity<Object>> postReportPosts(@Header("AUTH") String auth, @Field("secret") String secret);

    @GET("comment/list")
    Observable<BaseEntity<CommentBean>> getCommonList(@Query("secret") String secret);

    /**
     * Comment list overloads mirror getPostsList: the same path, with or without the AUTH header.
     */
    @GET("comment/list")
    Observable<BaseEntity<CommentBean>> getCommonList(@Header("AUTH") String auth, @Query("secret") String secret);

    /**
     * Creating a comment needs AUTH and returns no typed result; the list is fetched again through
     * getCommonList.
     */
    @FormUrlEncoded
    @POST("comment/create")
    Observable<BaseEntity<Object>> postComment(@Header("AUTH") String auth, @Field("secret") String secret);

    /**
     * Comment like and unlike pair with CommentBean.DataBean.setLikes and setHas_likes for
     * updating a row locally.
     */
    @FormUrlEncoded
    @POST("comment/like")
    Observable<BaseEntity<Object>> postCommLike(@Header("AUTH") String auth, @Field("secret") String secret);

    @FormUrlEncoded
    @POST("comment/unlike")
    Observable<BaseEntity<Object>> postCommUnLike(@Header("AUTH") String auth, @Field("secret") String secret);
}
