package com.criteo.events.product;

/** Stand-in for the Criteo events SDK basket product (not served). */
public class BasketProduct extends Product {
    private final int quantity;

    public BasketProduct(String productId, double price, int quantity) {
        super(productId, price);
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }
}
