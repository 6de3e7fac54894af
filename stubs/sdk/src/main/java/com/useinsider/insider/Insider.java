/*
 * Apart from tagEvent, getCurrentUser and createNewProduct, every member has an empty body, so
 * events, page visits, cart calls and notifications are dropped; getCurrentUser returns one shared
 * InsiderUser.
 */
package com.useinsider.insider;

import android.app.Application;
import android.content.Context;

/** Stand-in for the Insider SDK entry point (not served by any registry): the members the app calls, no network. */
public final class Insider {
    public static final Insider Instance = new Insider();

    private final InsiderUser currentUser = new InsiderUser();

    private Insider() {
    }

    public void init(Application application, String partnerName) {
    }

    public void setSplashActivity(Class<?> splashActivity) {
    }

    public void registerInsiderCallback(InsiderCallback callback) {
    }

    public void putException(Throwable throwable) {
    }

    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent(name);
    }

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    public InsiderProduct createNewProduct(String id, String name, String[] taxonomy, String imageUrl, double price, String currency) {
        return new InsiderProduct(id, name, taxonomy, imageUrl, price, currency);
    }

    public void visitProductDetailPage(InsiderProduct product) {
    }

    public void visitCartPage(InsiderProduct[] products) {
    }

    public void visitListingPage(String[] taxonomy) {
    }

    public void visitHomePage() {
    }

    public void itemAddedToCart(InsiderProduct product) {
    }

    public void itemRemovedFromCart(String productId) {
    }

    public void itemPurchased(String saleId, InsiderProduct product) {
    }

    public void cartCleared() {
    }

    /** No recommendation service here: the callback is never called. */
    public void getSmartRecommendation(int recommendationId, String locale, String currency, RecommendationEngine.SmartRecommendation callback) {
    }

    public void handleFCMNotification(Context context, com.google.firebase.messaging.RemoteMessage message) {
    }

    public void handleHMSNotification(Context context, com.huawei.hms.push.RemoteMessage message) {
    }
}
