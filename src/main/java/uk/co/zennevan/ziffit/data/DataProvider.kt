/*
 * Builds the app's data-layer repositories and hands each one the Retrofit service interfaces and
 * local stores it needs. Each getter calls the repository's getInstance with services created from
 * one of two clients, RetrofitSingleton or HttpClientSingleton, both looked up with the same
 * Application. The authentication and cart repositories mix services from both clients, while the
 * others use just one. notifyConfigurationChanged reaches only RetrofitSingleton, so it does not
 * involve the HttpClientSingleton client.
 */
package uk.co.zennevan.ziffit.data

import android.app.Application
import uk.co.zennevan.ziffit.data.authentication.AuthenticationDataSource
import uk.co.zennevan.ziffit.data.authentication.AuthenticationLocalDataStore
import uk.co.zennevan.ziffit.data.authentication.AuthenticationRemoteService
import uk.co.zennevan.ziffit.data.authentication.AuthenticationRepository
import uk.co.zennevan.ziffit.data.authentication.AuthenticationWebService
import uk.co.zennevan.ziffit.data.cart.CartDataSource
import uk.co.zennevan.ziffit.data.cart.CartLocalDataStore
import uk.co.zennevan.ziffit.data.cart.CartRemoteService
import uk.co.zennevan.ziffit.data.cart.CartRepository
import uk.co.zennevan.ziffit.data.cart.CartWebService
import uk.co.zennevan.ziffit.data.cart.CheckoutRemoteService
import uk.co.zennevan.ziffit.data.charity.CharityDataSource
import uk.co.zennevan.ziffit.data.charity.CharityRepository
import uk.co.zennevan.ziffit.data.charity.CharityWebService
import uk.co.zennevan.ziffit.data.location.AddressRemoteService
import uk.co.zennevan.ziffit.data.location.LocationDataSource
import uk.co.zennevan.ziffit.data.location.LocationRepository
import uk.co.zennevan.ziffit.data.mentionme.MentionMeDataSource
import uk.co.zennevan.ziffit.data.mentionme.MentionMeRemoteService
import uk.co.zennevan.ziffit.data.mentionme.MentionMeRepository
import uk.co.zennevan.ziffit.data.order.OrderDataSource
import uk.co.zennevan.ziffit.data.order.OrderRepository
import uk.co.zennevan.ziffit.data.order.OrderWebService
import uk.co.zennevan.ziffit.data.survey.SurveyDataSource
import uk.co.zennevan.ziffit.data.survey.SurveyRemoteService
import uk.co.zennevan.ziffit.data.survey.SurveyRepository
import uk.co.zennevan.ziffit.data.trade.TradeDataSource
import uk.co.zennevan.ziffit.data.trade.TradeRemoteService
import uk.co.zennevan.ziffit.data.trade.TradeRepository
import uk.co.zennevan.ziffit.data.user.CustomerRemoteService
import uk.co.zennevan.ziffit.data.user.UserAttributeDataSource
import uk.co.zennevan.ziffit.data.user.UserAttributeRepository
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.data.user.UserLocalDataStore
import uk.co.zennevan.ziffit.data.user.UserRepository
import uk.co.zennevan.ziffit.data.util.api.HttpClientSingleton
import uk.co.zennevan.ziffit.data.util.api.deprecated.RetrofitSingleton

object DataProvider {

    /**
     * Authentication takes one service from the RetrofitSingleton client,
     * AuthenticationWebService, and one from HttpClientSingleton, AuthenticationRemoteService. It
     * also receives the local store through AuthenticationLocalDataStore.getInstance, which is
     * cached in its companion object.
     */
    fun getAuthenticationDataSource(application: Application): AuthenticationDataSource {
        return AuthenticationRepository.getInstance(
            RetrofitSingleton.getInstance(application).retrofit.create(AuthenticationWebService::class.java),
            HttpClientSingleton.getInstance(application).retrofit.create(AuthenticationRemoteService::class.java),
            AuthenticationLocalDataStore.getInstance(application),
        )
    }

    /**
     * Argument order follows CartRepository.getInstance: CheckoutRemoteService, then
     * CartWebService from RetrofitSingleton, then CartRemoteService. A new CartLocalDataStore is
     * constructed on every call.
     */
    fun getCartDataSource(application: Application): CartDataSource {
        return CartRepository.getInstance(
            HttpClientSingleton.getInstance(application).retrofit.create(CheckoutRemoteService::class.java),
            RetrofitSingleton.getInstance(application).retrofit.create(CartWebService::class.java),
            HttpClientSingleton.getInstance(application).retrofit.create(CartRemoteService::class.java),
            CartLocalDataStore(),
        )
    }

    /**
     * Charity and order services come from RetrofitSingleton. Location, MentionMe, survey and
     * trade services come from HttpClientSingleton.
     */
    fun getCharityDataSource(application: Application): CharityDataSource {
        return CharityRepository.getInstance(
            RetrofitSingleton.getInstance(application).retrofit.create(CharityWebService::class.java),
        )
    }

    fun getLocationDataSource(application: Application): LocationDataSource {
        return LocationRepository.getInstance(
            HttpClientSingleton.getInstance(application).retrofit.create(AddressRemoteService::class.java),
        )
    }

    fun getMentionMeDataSource(application: Application): MentionMeDataSource {
        return MentionMeRepository.getInstance(
            HttpClientSingleton.getInstance(application).retrofit.create(MentionMeRemoteService::class.java),
        )
    }

    fun getOrderDataSource(application: Application): OrderDataSource {
        return OrderRepository.getInstance(
            RetrofitSingleton.getInstance(application).retrofit.create(OrderWebService::class.java),
        )
    }

    fun getSurveyDataSource(application: Application): SurveyDataSource {
        return SurveyRepository.getInstance(
            HttpClientSingleton.getInstance(application).retrofit.create(SurveyRemoteService::class.java),
        )
    }

    fun getTradeDataSource(application: Application): TradeDataSource {
        return TradeRepository.getInstance(
            HttpClientSingleton.getInstance(application).retrofit.create(TradeRemoteService::class.java),
        )
    }

    /**
     * UserAttributeRepository and UserRepository both get a CustomerRemoteService and a
     * UserLocalDataStore built with a plain constructor on each call. The two repositories share
     * the service type but not the same store object.
     */
    fun getUserAttributeDataSource(application: Application): UserAttributeDataSource {
        return UserAttributeRepository.getInstance(
            HttpClientSingleton.getInstance(application).retrofit.create(CustomerRemoteService::class.java),
            UserLocalDataStore(application),
        )
    }

    fun getUserDataSource(application: Application): UserDataSource {
        return UserRepository.getInstance(
            HttpClientSingleton.getInstance(application).retrofit.create(CustomerRemoteService::class.java),
            UserLocalDataStore(application),
        )
    }

    /**
     * Only RetrofitSingleton is notified here, so nothing in this method touches services built
     * from HttpClientSingleton.
     */
    fun notifyConfigurationChanged(application: Application) {
        RetrofitSingleton.notifyConfigurationChanged(application)
    }

}
