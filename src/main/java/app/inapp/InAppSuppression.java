/*
 * Holds the suppression flags that registerInApp checks and closeInApp resets to 0.
 */
package app.inapp;

public class InAppSuppression {

    public static int suppressedInAppId = 0;
    public static int suppressAll = 0;
    
}
