/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. KlinkApiClient builds the
 * implementation with its Gson converter and OkHttp client, so every call here gets the bearer
 * header, the single refresh-and-retry on 403 and the snake_case JSON naming configured there.
 * Each method returns an unexecuted Call, which the caller runs with execute or enqueue. Catalogue
 * reads take the selected store ids as a repeated stores[] query. Cart, profile, card and address
 * methods carry no user id of their own, only the token the client attaches.
 */
package com.galnedor.delivery.network;

import com.galnedor.delivery.mvp.model.Address;
import com.galnedor.delivery.mvp.model.AddressSuggestions;
import com.galnedor.delivery.mvp.model.BrowseItem;
import com.galnedor.delivery.mvp.model.Cart;
import com.galnedor.delivery.mvp.model.Collection;
import com.galnedor.delivery.mvp.model.FeaturedSelectionItem;
import com.galnedor.delivery.mvp.model.Geocode;
import com.galnedor.delivery.mvp.model.Pack;
import com.galnedor.delivery.mvp.model.PromoCode;
import com.galnedor.delivery.mvp.model.Tip;
import com.galnedor.delivery.mvp.model.User;
import com.galnedor.delivery.network.model.AddressRequest;
import com.galnedor.delivery.network.model.AuthenticationRequest;
import com.galnedor.delivery.network.model.AuthenticationResponse;
import com.galnedor.delivery.network.model.CheckoutFinalizeResponse;
import com.galnedor.delivery.network.model.CheckoutRequest;
import com.galnedor.delivery.network.model.CreditCardPostRequest;
import com.galnedor.delivery.network.model.CreditCardPostResponse;
import com.galnedor.delivery.network.model.DeliveryComResponse;
import com.galnedor.delivery.network.model.ForgotPasswordRequest;
import com.galnedor.delivery.network.model.HomeHeader;
import com.galnedor.delivery.network.model.LocationAddressResponse;
import com.galnedor.delivery.network.model.NewPasswordRequest;
import com.galnedor.delivery.network.model.PackItemResponse;
import com.galnedor.delivery.network.model.PackageRequest;
import com.galnedor.delivery.network.model.ProductCartFake;
import com.galnedor.delivery.network.model.ProductRequestList;
import com.galnedor.delivery.network.model.RefreshTokenRequest;
import com.galnedor.delivery.network.model.SignUpResponse;
import com.galnedor.delivery.network.model.StoresResponse;
import com.galnedor.delivery.network.model.UserPatchRequest;
import com.galnedor.delivery.network.model.Version;
import com.squareup.okhttp.Response;

import java.util.List;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface KlinkApi {

    /**
     * Takes no parameters, and the response body is mapped onto Version.
     */
    @GET("/update-check/")
    Call<Version> checkUpdate();

    /**
     * @param latitude  latitude coordinates.
     * @param longitude longitude coordinates.
     * @return LocationAddressResponse The user location based on current coordinates.
     */
    @GET("/geocode-reverse/")
    Call<LocationAddressResponse> reverseGeocode(@Query("latitude") double latitude,
                                                 @Query("longitude") double longitude);

    /**
     * Retrofit expands the list into one stores[] parameter per element, so ids "4" and "9" become
     * stores[]=4&stores[]=9.
     */
    @GET("/categories/")
    Call<List<BrowseItem>> getCategories(@Query("stores[]") List<String> stores);

    @GET("/collections/")
    Call<List<Collection>> getCollections(@Query("stores[]") List<String> stores);

    /**
     * Uses the same path as getPackagesForStores, and adds a repeated collections[] filter next to
     * the stores.
     */
    @GET("/packages/")
    Call<List<Pack>> getPackages(@Query("stores[]") List<String> stores,
                                 @Query("collections[]") List<String> collectionIds);

    /**
     * Hits the same /packages/ path as getPackages, but with no collections[] filter.
     */
    @GET("/packages/")
    Call<List<Pack>> getPackagesForStores(@Query("stores[]") List<String> stores);

    /**
     * The id fills the path segment, and the store list is sent as repeated stores[] query
     * parameters, as in the catalogue calls.
     */
    @GET("/packages/{id}/")
    Call<PackItemResponse> getPackageItems(@Path("id") String id,
                                           @Query("stores[]") List<String> stores);

    @GET("/home/")
    Call<HomeHeader> getHome(@Query("stores[]") List<String> stores);

    @GET("/featured-articles/")
    Call<FeaturedSelectionItem> getFeaturedArticles(@Query("stores[]") List<String> stores);

    /**
     * Sent as a form-encoded body rather than JSON, so the Gson naming policy does not change
     * these keys. The bracketed plainPassword[first] and plainPassword[second] names carry the
     * password and its confirmation, and the username argument is sent under the email key.
     */
    @FormUrlEncoded
    @POST("/user/register/")
    Call<SignUpResponse> register(@Field("email") String username,
                                  @Field("fullName") String fullName,
                                  @Field("plainPassword[first]") String firstPassword,
                                  @Field("plainPassword[second]") String secondPassword,
                                  @Field("birthday") String birthday);

    @POST("/user/reset-password/")
    Call<Response> resetPassword(@Body ForgotPasswordRequest forgotPasswordRequest);

    /**
     * authenticate and refreshSession post to the same path and differ only in the body type.
     * KlinkApiClient calls refreshSession while its interceptor is marked as refreshing.
     */
    @POST("/authentication/")
    Call<AuthenticationResponse> authenticate(@Body AuthenticationRequest authenticationRequest);

    @POST("/authentication/")
    Call<AuthenticationResponse> refreshSession(@Body RefreshTokenRequest refreshTokenRequest);

    /**
     * JSON bodies such as UserPatchRequest are serialised by the client's Gson, so a field named
     * fullName would go out as full_name.
     */
    @PATCH("/user/profile/")
    Call<Response> updateProfile(@Body UserPatchRequest userPatchRequest);

    @PATCH("/user/change-password/")
    Call<Response> changePassword(@Body NewPasswordRequest newPasswordRequest);

    @GET("/user/profile/")
    Call<User> getProfile();

    @GET("/cart/")
    Call<Cart> getCart();

    @DELETE("/cart/")
    Call<Response> clearCart();

    /**
     * The cart item id is an int path segment, the ProductCartFake body is sent as JSON, and the
     * updated Cart is read back.
     */
    @PATCH("/cart/item/{id}/")
    Call<Cart> updateCartItem(@Path("id") int cartItemId,
                              @Body ProductCartFake productCart);

    @POST("/cart/products/")
    Call<Cart> addProducts(@Body ProductRequestList productRequestList);

    @POST("/cart/package/")
    Call<Response> addPackage(@Body PackageRequest packageRequest);

    @DELETE("/cart/item/{itemId}/")
    Call<Cart> deleteCartItem(@Path("itemId") int cartItemId);

    @GET("/user/credit-cards/")
    Call<List<CreditCardPostResponse>> getCreditCards();

    @POST("/user/credit-cards/")
    Call<CreditCardPostResponse> addCreditCard(@Body CreditCardPostRequest creditCardPostRequest);

    @DELETE("/user/credit-cards/{id}/")
    Call<com.squareup.okhttp.Response> deleteCreditCard(@Path("id") Integer id);

    /**
     * Form-encoded, so the card id is posted as a cardId field rather than in a JSON body.
     */
    @FormUrlEncoded
    @POST("/user/credit-cards/default/")
    Call<com.squareup.okhttp.Response> setDefaultCreditCard(@Field("cardId") Integer id);

    /**
     * Unlike the catalogue calls, this looks stores up by coordinates, which are sent as plain
     * doubles in the query.
     */
    @GET("/stores/")
    Call<StoresResponse> getStores(@Query("latitude") double latitude,
                                   @Query("longitude") double longitude);

    @POST("/user/addresses/")
    Call<Address> addAddress(@Body AddressRequest address);

    /**
     * checkout sends the CheckoutRequest with PUT. finalizeCheckout is a separate PUT with no body
     * that returns a list of CheckoutFinalizeResponse.
     */
    @PUT("/cart/checkout/")
    Call<com.squareup.okhttp.Response> checkout(@Body CheckoutRequest checkoutRequest);

    @PUT("/cart/checkout/finalize/")
    Call<List<CheckoutFinalizeResponse>> finalizeCheckout();

    @GET("/address/default/")
    Call<Address> getDefaultAddress();

    /**
     * A form-encoded PATCH that posts the address id as an id field.
     */
    @FormUrlEncoded
    @PATCH("/user/addresses/default/")
    Call<Address> setDefaultAddress(@Field("id") Integer addressId);

    @PUT("/cart/tip/")
    Call<com.squareup.okhttp.Response> setTip(@Body Tip tip);

    @PUT("/cart/coupon/")
    Call<com.squareup.okhttp.Response> applyCoupon(@Body PromoCode promoCode);

    @DELETE("/user/addresses/{id}/")
    Call<Response> deleteAddress(@Path("id") Integer id);

    /**
     * deleteAddress takes an Integer id, but this one is a String. Both fill the same
     * /user/addresses/{id}/ pattern.
     */
    @PATCH("/user/addresses/{id}/")
    Call<Response> updateAddress(@Path("id") String addressId,
                                  @Body AddressRequest addressRequest);

    /**
     * The free-text address goes into the query string, and Retrofit URL-encodes it, so spaces and
     * commas in it are encoded.
     */
    @GET("/address-suggestions/")
    Call<AddressSuggestions> getAddressSuggestions(@Query("address") String address);

    @GET("/geocode/")
    Call<Geocode> geocode(@Query("address") String address);

    @GET("/delivery-com-check/")
    Call<DeliveryComResponse> checkDeliveryCom();
}
