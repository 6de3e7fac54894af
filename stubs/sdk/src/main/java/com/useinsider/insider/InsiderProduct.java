/*
 * Keeps only id and price; other arguments are dropped.
 */
package com.useinsider.insider;

/** Stand-in for the Insider SDK product. */
public class InsiderProduct {
    public final String id;
    public final double price;
    private int stock;
    private double salePrice;

    InsiderProduct(String id, String name, String[] taxonomy, String imageUrl, double price, String currency) {
        this.id = id;
        this.price = price;
    }

    public InsiderProduct setStock(int stock) {
        this.stock = stock;
        return this;
    }

    public InsiderProduct setSalePrice(double salePrice) {
        this.salePrice = salePrice;
        return this;
    }
}
